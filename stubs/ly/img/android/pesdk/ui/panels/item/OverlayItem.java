// Stand-in for the img.ly photo editor's OverlayItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class OverlayItem extends AbstractIdItem {
    public OverlayItem(String id, int nameRes, ImageSource thumbnail) {
        super(id, nameRes, thumbnail);
    }

    protected OverlayItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    public static final Creator<OverlayItem> CREATOR = new Creator<OverlayItem>() {
        public OverlayItem createFromParcel(Parcel in) {
            return new OverlayItem(in);
        }

        public OverlayItem[] newArray(int size) {
            return new OverlayItem[size];
        }
    };
}
