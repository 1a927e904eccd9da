// Stand-in for the img.ly photo editor's SpaceFillItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class SpaceFillItem extends OptionItem {
    public SpaceFillItem(int id) {
        super(id, (String) null, null);
    }

    protected SpaceFillItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_space;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    public static final Creator<SpaceFillItem> CREATOR = new Creator<SpaceFillItem>() {
        public SpaceFillItem createFromParcel(Parcel in) {
            return new SpaceFillItem(in);
        }

        public SpaceFillItem[] newArray(int size) {
            return new SpaceFillItem[size];
        }
    };
}
