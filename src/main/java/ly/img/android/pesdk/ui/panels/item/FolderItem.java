/*
 * Represents a selectable list entry that groups id items under one id, name and thumbnail, adding
 * an open or closed flag and using FolderViewHolder for display. The children are written to a
 * Parcel after the inherited fields and read back in that same order.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.viewholder.FolderViewHolder;

public class FolderItem extends AbstractIdItem {
    public static final Parcelable.Creator<FolderItem> CREATOR = new Parcelable.Creator<FolderItem>() {
        public FolderItem createFromParcel(Parcel source) {
            return new FolderItem(source);
        }

        public FolderItem[] newArray(int size) {
            return new FolderItem[size];
        }
    };
    private DataSourceIdItemList itemList;
    /**
     * Kept only in memory: writeToParcel does not write it, so a folder rebuilt from a Parcel
     * starts closed.
     */
    private boolean isOpen = false;

    protected FolderItem(Parcel in) {
        super(in);
        // Runs after super(in) has read the inherited fields, matching the order used by
        // writeToParcel.
        itemList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, AbstractIdItem.class.getClassLoader());
    }

    public FolderItem(String id, int strId, ImageSource thumbnailResId, List itemList) {
        super(id, strId, thumbnailResId);
        this.itemList = new DataSourceIdItemList(itemList);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getFolderSize() {
        // Yields 0 when there is no list, so callers need no null check.
        return itemList == null ? 0 : itemList.size();
    }

    public DataSourceIdItemList getItemList() {
        return itemList;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_folder;
    }

    public boolean contains(AbstractIdItem item) {
        // Matches by id, not by identity, so another instance with the same id counts as
        // contained.
        return getItemList().findById(item.getId()) != null;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public Class getViewHolderClass() {
        return FolderViewHolder.class;
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow super.writeToParcel so the Parcel constructor reads in the same order.
        dest.writeList(itemList);
    }
}
