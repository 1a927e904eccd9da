/*
 * Holds the crop-ratio entries and a force-crop mode for a transform panel as a parcelable
 * Settings subclass. The default constructor sets the mode to SHOW_TOOL_WHEN_CROP_UNMATCHED and
 * adds a reset item, free and square crops, and three toggle pairs that each join a ratio with its
 * swapped form. A Parcel stores the base state, then the list, then the mode as its enum ordinal,
 * and the Parcel constructor reads them back in that order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.CropResetItem;
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem;
import ly.img.android.pesdk.ui.transform.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public class UiConfigAspect extends Settings<UiConfigAspect.Event> implements Parcelable {
    public static final Creator<UiConfigAspect> CREATOR = new Creator<UiConfigAspect>() {
        public UiConfigAspect createFromParcel(Parcel in) {
            return new UiConfigAspect(in);
        }

        public UiConfigAspect[] newArray(int size) {
            return new UiConfigAspect[size];
        }
    };
    private DataSourceIdItemList aspectList;
    private ForceCrop forceCropMode;

    /**
     * Parcels store these by ordinal, so reordering or inserting constants changes what a stored
     * value reads back as.
     */
    public enum ForceCrop {
        SHOW_TOOL_NEVER,
        SHOW_TOOL_WHEN_CROP_UNMATCHED,
        SHOW_TOOL_ALWAYS
    }

    enum Event {
        CONFIG_DIRTY
    }

    public ForceCrop getForceCropMode() {
        return this.forceCropMode;
    }

    public DataSourceIdItemList getAspectList() {
        return this.aspectList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.aspectList);
        // Writing the ordinal needs forceCropMode to be non-null.
        dest.writeInt(this.forceCropMode.ordinal());
    }

    public int describeContents() {
        return 0;
    }

    protected UiConfigAspect(Parcel in) {
        super(in);
        this.forceCropMode = ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED;
        this.aspectList = new DataSourceIdItemList();
        this.aspectList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, CropAspectItem.class.getClassLoader());
        // An ordinal outside the constants' range makes the values() lookup throw
        // ArrayIndexOutOfBoundsException.
        this.forceCropMode = ForceCrop.values()[in.readInt()];
    }

    public boolean hasNonDefaults() {
        return false;
    }

    public UiConfigAspect() {
        super(Event.class);
        this.forceCropMode = ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED;
        this.aspectList = new DataSourceIdItemList();
        this.aspectList.add(new CropResetItem());
        this.aspectList.add(new CropAspectItem("imgly_crop_free", R.string.pesdk_transform_button_freeCrop, ImageSource.create(R.drawable.imgly_icon_custom_crop)));
        this.aspectList.add(new CropAspectItem("imgly_crop_1_1", R.string.pesdk_transform_button_squareCrop));
        // Each toggle pairs an id with its reversed ratio, for example imgly_crop_16_9 with
        // imgly_crop_9_16.
        this.aspectList.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_16_9"), new CropAspectItem("imgly_crop_9_16")));
        this.aspectList.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_4_3"), new CropAspectItem("imgly_crop_3_4")));
        this.aspectList.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_3_2"), new CropAspectItem("imgly_crop_2_3")));
    }
}
