// Stand-in for the img.ly photo editor's ImageStickerItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class ImageStickerItem extends AbstractIdItem {
    public ImageStickerItem(String id, int nameRes, ImageSource thumbnail) {
        super(id, nameRes, thumbnail);
    }

    protected ImageStickerItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    public static final Creator<ImageStickerItem> CREATOR = new Creator<ImageStickerItem>() {
        public ImageStickerItem createFromParcel(Parcel in) {
            return new ImageStickerItem(in);
        }

        public ImageStickerItem[] newArray(int size) {
            return new ImageStickerItem[size];
        }
    };
}
