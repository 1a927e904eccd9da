package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * General definition of a adapter item, which can be selected.
 *
 * @see AbstractIdItem for a item with id
 */
public abstract class AbstractItem implements DataSourceInterface {

    /**
     * Starts true, so a new item reports that it needs an update until setDirtyFlag(false) clears
     * it.
     */
    protected boolean isDirty = true;
    private String name;
    private ImageSource thumbnailSource;

    protected AbstractItem() {
    }

    /**
     * Reads the name, then the thumbnail source, in the order writeToParcel writes them.
     * Subclasses read their own fields only after this.
     */
    protected AbstractItem(Parcel in) {
        name = in.readString();
        thumbnailSource = in.readParcelable(ImageSource.class.getClassLoader());
    }

    protected AbstractItem(String name, ImageSource thumbnailSource) {
        this.name = name;
        this.thumbnailSource = thumbnailSource;
    }

    /**
     * The string resource is looked up once here, so the item keeps the text, not the id.
     */
    protected AbstractItem(int strId) {
        this(PESDK.getAppResource().getString(strId), null);
    }

    protected AbstractItem(int strId, ImageSource thumbnailSource) {
        this(PESDK.getAppResource().getString(strId), thumbnailSource);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isDirty() {
        return isDirty;
    }

    @Override
    public int getLayout(String viewType) {
        return getLayout();
    }

    /**
     * Set if this item need to be updated.
     *
     * @param isDirty the new isDirty flag
     */
    @Override
    public void setDirtyFlag(boolean isDirty) {
        this.isDirty = isDirty;
    }

    /**
     * Get layout part of this item.
     *
     * @return the layout Res id
     */
    public abstract int getLayout();

    /**
     * Is called on every bind.
     *
     * @param view the view in witch every things get drawn
     */
    @Override
    public void onBind(View view) {
    }

    /**
     * Get the thumbnail resource-id or 0 if there is no thumbnail ID
     *
     * @return the resource-id of the thumbnail
     */
    public int getThumbnailResId() {
        return thumbnailSource != null ? thumbnailSource.getResourceId() : 0;
    }

    /**
     * True if this item has a thumbnail to draw.
     *
     * @return if this item has a thumbnail
     */
    public boolean hasStaticThumbnail() {
        return thumbnailSource != null;
    }

    /**
     * Get the thumbnail source, created from the thumbnail resource-id if not set yet.
     *
     * @return the thumbnail source or null if there is none
     */
    public ImageSource getThumbnailSource() {
        // getThumbnailResId() in this class returns 0 whenever thumbnailSource is null. This
        // branch can only run when a subclass overrides getThumbnailResId().
        if (thumbnailSource == null && getThumbnailResId() != 0) {
            thumbnailSource = ImageSource.create(getThumbnailResId());
        }
        return thumbnailSource;
    }

    /**
     * Get the preview bitmap for this item.
     *
     * @return the bitmap or null if there is no thumbnail
     */
    public Bitmap getThumbnailBitmap() {
        return getThumbnailBitmap(-1);
    }

    /**
     * Get the preview bitmap for this item with the preferred size in the thumbnail.
     *
     * @return the bitmap or null if there is no thumbnail
     */
    public Bitmap getThumbnailBitmap(int targetDimen) {
        return createThumbnailBitmap(targetDimen);
    }

    /**
     * Asks for a square bitmap, with targetDimen as both width and height. This reads the field,
     * not getThumbnailSource(), so a lazily created source is only used once getThumbnailSource()
     * has run.
     */
    private Bitmap createThumbnailBitmap(int targetDimen) {
        return thumbnailSource != null ? thumbnailSource.getBitmap(targetDimen, targetDimen, false) : null;
    }

    /**
     * The order must match the Parcel constructor: name first, then thumbnail source.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(thumbnailSource, flags);
    }

    /**
     * Get view holder class witch handle this data item.
     *
     * @return the Class of the view holder
     */
    @Override
    public Class getViewHolderClass() {
        return DefaultViewHolder.class;
    }
}
