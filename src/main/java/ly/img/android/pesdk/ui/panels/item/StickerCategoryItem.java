/*
 * Represents a selectable sticker category: an id item that carries its stickers in a
 * DataSourceArrayList, which is exposed as the sticker list and takes part in equality. The list
 * is written to a Parcel after the inherited fields and read back in that order. A list missing on
 * read becomes an empty one, so data is never null.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * A sticker category holding a list of stickers.
 */
public class StickerCategoryItem extends AbstractIdItem {
    public static final Parcelable.Creator<StickerCategoryItem> CREATOR = new Parcelable.Creator<StickerCategoryItem>() {
        public StickerCategoryItem createFromParcel(Parcel source) {
            return new StickerCategoryItem(source);
        }

        public StickerCategoryItem[] newArray(int size) {
            return new StickerCategoryItem[size];
        }
    };
    protected final DataSourceArrayList data;

    protected StickerCategoryItem(Parcel in) {
        super(in);
        DataSourceArrayList data = DataSourceArrayList.createTypedDataSourceArrayList(in, ImageStickerItem.class.getClassLoader());
        // The empty fallback keeps data non-null for equals, hashCode and getStickerList.
        this.data = data == null ? new DataSourceArrayList() : data;
    }

    public StickerCategoryItem(String id, int strId, ImageSource thumbnailResId, List stickerList) {
        super(id, strId, thumbnailResId);
        data = new DataSourceArrayList();
        data.set(stickerList);
    }

    @Override
    public AbstractAsset getData(ConfigMap currentSettings) {
        return super.getData(currentSettings);
    }

    public ArrayList getStickerList() {
        // Returns the backing list itself, so changes made by callers alter this category's
        // contents and its equality.
        return data;
    }

    @Override
    public boolean equals(Object other) {
        // Two categories are equal only when both their ids and their sticker lists are equal.
        return other instanceof StickerCategoryItem && id.equals(((StickerCategoryItem) other).id) && data.equals(((StickerCategoryItem) other).data);
    }

    @Override
    public int hashCode() {
        // Hashes only the list; equal categories have equal lists, so this stays consistent with
        // equals.
        return data.hashCode();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }


    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_sticker_category;
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the inherited fields to match the read order in the Parcel constructor.
        dest.writeList(data);
    }
}
