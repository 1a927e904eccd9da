// Stand-in for the img.ly photo editor's CropResetItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class CropResetItem extends AbstractIdItem {
    public CropResetItem() {
        super("imgly_crop_reset", (String) null, ImageSource.create(R.drawable.imgly_icon_reset));
    }

    protected CropResetItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    public static final Creator<CropResetItem> CREATOR = new Creator<CropResetItem>() {
        public CropResetItem createFromParcel(Parcel in) {
            return new CropResetItem(in);
        }

        public CropResetItem[] newArray(int size) {
            return new CropResetItem[size];
        }
    };
}
