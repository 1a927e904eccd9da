/*
 * Defines a fixed, non-selectable entry in the sticker list that uses the upload layout and the
 * default view holder. It adds no state of its own, so parceling only passes the inherited fields
 * through.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

public class PersonalStickerAddItem extends AbstractIdItem {
    public static final Parcelable.Creator<PersonalStickerAddItem> CREATOR = new Parcelable.Creator<PersonalStickerAddItem>() {
        public PersonalStickerAddItem createFromParcel(Parcel source) {
            return new PersonalStickerAddItem(source);
        }

        public PersonalStickerAddItem[] newArray(int size) {
            return new PersonalStickerAddItem[size];
        }
    };

    public PersonalStickerAddItem(String id, int strId, ImageSource thumbnailResId) {
        super(id, strId, thumbnailResId);
    }

    public PersonalStickerAddItem() {
        // Supplies a default id, the add-sticker label and an add icon; the icon comes from the
        // core ui R class, while the label and layout come from the sticker module's R.
        this("imgly_add_personal_sticker", R.string.pesdk_sticker_button_add, ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_option_add));
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_sticker_upload;
    }

    @Override
    public Class getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    @Override
    public boolean isSelectable() {
        // Unlike folder and category items, this entry is never marked as selected.
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected PersonalStickerAddItem(Parcel in) {
        super(in);
    }
}
