package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.overlay.R;
import ly.img.android.pesdk.ui.panels.item.BlendModeItem;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Overlay panel configuration kept as editor state. It is Parcelable, so both item lists are
 * written and restored along with the base Settings data.
 */
public class UiConfigOverlay extends Settings<UiConfigOverlay.Event> implements Parcelable {
    /**
     * Use this to create your own List of any instance of {@link OverlayItem}
     */
    private DataSourceIdItemList overlayList = new DataSourceIdItemList();
    /**
     * List of all {@link BlendMode}
     */
    private DataSourceIdItemList blendModeList = new DataSourceIdItemList();

    enum Event {

        CONFIG_DIRTY
    }

    public UiConfigOverlay() {
        super(Event.class);

        // Default blend modes, in list order with NORMAL first. Only the no-arg constructor adds
        // them; the parcel constructor takes both lists exactly as stored.
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeNormal, BlendMode.NORMAL));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeMultiply, BlendMode.MULTIPLY));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeOverlay, BlendMode.OVERLAY));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeScreen, BlendMode.SCREEN));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeLighten, BlendMode.LIGHTEN));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeSoftLight, BlendMode.SOFT_LIGHT));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeHardLight, BlendMode.HARD_LIGHT));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeDarken, BlendMode.DARKEN));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeColorBurn, BlendMode.COLOR_BURN));
    }

    @Override
    public boolean hasNonDefaults() {
        // Always false, whatever the two lists contain.
        return false;
    }

    protected UiConfigOverlay(Parcel in) {
        super(in);

        // Read order must match writeToParcel: base data first, then overlays, then blend modes.
        overlayList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, OverlayItem.class.getClassLoader());
        blendModeList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, BlendModeItem.class.getClassLoader());
    }

    /**
     * Set a list of items to the state.
     *
     * @param overlayList The list that should be set to the state.
     */
    public void setOverlayList(List overlayList) {
        // Fills the existing list instance instead of replacing the field, so a list obtained
        // earlier from getOverlayList stays the one in use.
        this.overlayList.set(overlayList);
    }

    /**
     * Returns the list which shall be used to select the overlays of the overlay panel.
     *
     * @return The list which shall be used to select the overlays of the overlay panel.
     */
    public DataSourceIdItemList getOverlayList() {
        // Returns the field itself, not a copy, so changes made by the caller act on this state.
        return overlayList;
    }

    /**
     * Use this to modify the list of all blend modes.
     *
     * @return The list which shall be used to select the mode of the overlay panel.
     */
    public DataSourceIdItemList getBlendModeList() {
        return blendModeList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeList(overlayList);
        dest.writeList(blendModeList);
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written to the parcel.
        return 0;
    }

    public static final Parcelable.Creator<UiConfigOverlay> CREATOR = new Parcelable.Creator<UiConfigOverlay>() {
        @Override
        public UiConfigOverlay createFromParcel(Parcel in) {
            return new UiConfigOverlay(in);
        }

        @Override
        public UiConfigOverlay[] newArray(int size) {
            return new UiConfigOverlay[size];
        }
    };
}
