// Stand-in for the img.ly photo editor's CropAspectItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class CropAspectItem extends AbstractIdItem {
    public CropAspectItem(String id) {
        super(id, (String) null, null);
    }

    public CropAspectItem(String id, int nameRes) {
        super(id, nameRes, null);
    }

    public CropAspectItem(String id, int nameRes, ImageSource icon) {
        super(id, nameRes, icon);
    }

    protected CropAspectItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    public static final Creator<CropAspectItem> CREATOR = new Creator<CropAspectItem>() {
        public CropAspectItem createFromParcel(Parcel in) {
            return new CropAspectItem(in);
        }

        public CropAspectItem[] newArray(int size) {
            return new CropAspectItem[size];
        }
    };
}
