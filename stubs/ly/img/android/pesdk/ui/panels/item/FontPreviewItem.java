// Stand-in for the img.ly photo editor's FontPreviewItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class FontPreviewItem extends AbstractIdItem {
    public FontPreviewItem(String id, String name) {
        super(id, name, null);
    }

    protected FontPreviewItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return ly.img.android.pesdk.ui.text.R.layout.imgly_list_item_font;
    }

    @Override
    public Class getViewHolderClass() {
        return ly.img.android.pesdk.ui.viewholder.FontPreviewViewHolder.class;
    }

    public static final Creator<FontPreviewItem> CREATOR = new Creator<FontPreviewItem>() {
        public FontPreviewItem createFromParcel(Parcel in) {
            return new FontPreviewItem(in);
        }

        public FontPreviewItem[] newArray(int size) {
            return new FontPreviewItem[size];
        }
    };
}
