// Stand-in for the img.ly photo editor's Settings base (not served): Java-side settings with an
// event enum; parcelling and binding come from ImglySettings.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;

public abstract class Settings<E extends Enum<E>> extends ImglySettings {
    private final Class<E> eventType;

    protected Settings(Class<E> eventType) {
        super();
        this.eventType = eventType;
    }

    protected Settings(Parcel in) {
        super(in);
        this.eventType = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
