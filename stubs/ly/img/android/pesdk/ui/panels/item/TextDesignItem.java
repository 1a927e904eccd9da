// Stand-in for the img.ly photo editor's TextDesignItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class TextDesignItem extends AbstractIdItem {
    public TextDesignItem(String id, int nameRes, ImageSource thumbnail) {
        super(id, nameRes, thumbnail);
    }

    protected TextDesignItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    public static final Creator<TextDesignItem> CREATOR = new Creator<TextDesignItem>() {
        public TextDesignItem createFromParcel(Parcel in) {
            return new TextDesignItem(in);
        }

        public TextDesignItem[] newArray(int size) {
            return new TextDesignItem[size];
        }
    };
}
