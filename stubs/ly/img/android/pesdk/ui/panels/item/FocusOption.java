// Stand-in for the img.ly photo editor's FocusOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class FocusOption extends OptionItem {
    public FocusOption(int id) {
        super(id, (String) null, null);
    }

    protected FocusOption(Parcel in) {
        super(in);
    }

    public static final Creator<FocusOption> CREATOR = new Creator<FocusOption>() {
        public FocusOption createFromParcel(Parcel in) {
            return new FocusOption(in);
        }

        public FocusOption[] newArray(int size) {
            return new FocusOption[size];
        }
    };
}
