/*
 * Holds the default option lists for an adjustment panel as a Settings subclass that can travel in
 * a Parcel. The no-argument constructor fills optionList with one reset entry and twelve tool
 * entries, each built from an integer, a string resource and an icon. It fills quickOptionList
 * with a space filler plus undo and redo history buttons. writeToParcel and the Parcel constructor
 * must handle the base state and then the two lists in the same order, or the lists would be read
 * from the wrong positions.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.panels.item.AdjustOption;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

public class UiConfigAdjustment extends Settings<UiConfigAdjustment.Event> implements Parcelable {
    /**
     * Lets Android rebuild an instance from a Parcel through the protected constructor, and size
     * arrays of this type.
     */
    public static final Creator<UiConfigAdjustment> CREATOR = new Creator<UiConfigAdjustment>() {
        public UiConfigAdjustment createFromParcel(Parcel in) {
            return new UiConfigAdjustment(in);
        }

        public UiConfigAdjustment[] newArray(int size) {
            return new UiConfigAdjustment[size];
        }
    };
    /**
     * Main adjustment entries, built by the default constructor or read back from a Parcel.
     */
    private DataSourceArrayList optionList;
    /**
     * Extra entries shown beside the main list: a filler item and undo and redo buttons.
     */
    private DataSourceArrayList quickOptionList;

    public DataSourceArrayList getQuickOptionList() {
        return this.quickOptionList;
    }

    public DataSourceArrayList getOptionList() {
        return this.optionList;
    }

    /**
     * Base Settings state is written first, and the two lists follow in the order the Parcel
     * constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.optionList);
        dest.writeList(this.quickOptionList);
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the lists back after the base state; the first uses AdjustOption's class loader and
     * the second OptionItem's, so entries are rebuilt through those loaders.
     */
    protected UiConfigAdjustment(Parcel in) {
        super(in);
        this.optionList = DataSourceArrayList.createTypedDataSourceArrayList(in, AdjustOption.class.getClassLoader());
        this.quickOptionList = DataSourceArrayList.createTypedDataSourceArrayList(in, OptionItem.class.getClassLoader());
    }

    /**
     * Always reports false, so this configuration never counts as differing from its defaults.
     */
    public boolean hasNonDefaults() {
        return false;
    }

    public UiConfigAdjustment() {
        // Passes the Event enum type to the base Settings.
        super(Event.class);
        this.optionList = new DataSourceArrayList();
        // The reset entry is added ahead of the twelve tool entries; its icon comes from the
        // shared ui R, while the tool labels and icons come from the adjustment module's R.
        this.optionList.add(new AdjustOption(14, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_reset, ImageSource.create(R.drawable.imgly_icon_reset)));
        this.optionList.add(new AdjustOption(7, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_brightnessTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_brightness)));
        this.optionList.add(new AdjustOption(5, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_contrastTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_contrast)));
        this.optionList.add(new AdjustOption(6, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_saturationTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_saturation)));
        this.optionList.add(new AdjustOption(4, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_clarityTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_clarity)));
        this.optionList.add(new AdjustOption(11, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_shadowTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_shadow)));
        this.optionList.add(new AdjustOption(9, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_highlightTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_highlight)));
        this.optionList.add(new AdjustOption(10, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_exposureTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_exposure)));
        this.optionList.add(new AdjustOption(3, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_gammaTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_gamma)));
        this.optionList.add(new AdjustOption(12, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_blacksTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_blacks)));
        this.optionList.add(new AdjustOption(13, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_whitesTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_whites)));
        this.optionList.add(new AdjustOption(8, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_temperatureTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_tempature)));
        this.optionList.add(new AdjustOption(15, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_sharpnessTool, ImageSource.create(ly.img.android.pesdk.ui.adjustment.R.drawable.imgly_icon_option_sharpness)));
        this.quickOptionList = new DataSourceArrayList();
        // Undo and redo both pass false as their third argument and take their icons from the
        // shared ui R.
        this.quickOptionList.add(new SpaceFillItem(1));
        this.quickOptionList.add(new HistoryOption(0, R.drawable.imgly_icon_undo, false));
        this.quickOptionList.add(new HistoryOption(1, R.drawable.imgly_icon_redo, false));
    }

    enum Event {
        CONFIG_DIRTY
    }
}
