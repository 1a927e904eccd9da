// Stand-in for the img.ly photo editor's FontItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class FontItem extends AbstractIdItem {
    public FontItem(String id, String name) {
        super(id, name, null);
    }

    protected FontItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    public static final Creator<FontItem> CREATOR = new Creator<FontItem>() {
        public FontItem createFromParcel(Parcel in) {
            return new FontItem(in);
        }

        public FontItem[] newArray(int size) {
            return new FontItem[size];
        }
    };
}
