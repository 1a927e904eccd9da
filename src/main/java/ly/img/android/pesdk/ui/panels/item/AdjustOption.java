package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

/**
 * Option definition for the option panel
 */
public class AdjustOption extends OptionItem {
    /**
     * Each subclass needs its own CREATOR so that unparceling restores an AdjustOption and not its
     * supertype.
     */
    public static final Parcelable.Creator<AdjustOption> CREATOR = new Parcelable.Creator<AdjustOption>() {
        public AdjustOption createFromParcel(Parcel source) {
            return new AdjustOption(source);
        }

        public AdjustOption[] newArray(int size) {
            return new AdjustOption[size];
        }
    };

    /**
     * Construct a new Option for the options panel.
     *
     * @param id         the id to identify this button
     * @param labelResId ResId to the label witch is used to show the user this button has.
     * @param icon       a ImageSource witch is used as icon.
     */
    public AdjustOption(int id, int labelResId, ImageSource icon) {
        super(id, labelResId, icon);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    /**
     * Always selectable, whatever id or icon it has.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields, so the parcel layout is exactly OptionItem's and the Parcel constructor
        // only delegates to it.
        super.writeToParcel(dest, flags);
    }

    protected AdjustOption(Parcel in) {
        super(in);
    }
}
