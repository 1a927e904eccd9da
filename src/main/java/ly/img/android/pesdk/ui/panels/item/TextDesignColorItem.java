package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.viewholder.SmallColorViewHolder;

/**
 * A color item for the text design, shown with a small color view holder.
 */
public class TextDesignColorItem extends ColorItem {
    public static final Parcelable.Creator<TextDesignColorItem> CREATOR = new Parcelable.Creator<TextDesignColorItem>() {
        public TextDesignColorItem createFromParcel(Parcel source) {
            return new TextDesignColorItem(source);
        }

        public TextDesignColorItem[] newArray(int size) {
            return new TextDesignColorItem[size];
        }
    };

    /**
     * @param color The color witch get shown
     * @param id    the id to identify this button
     */
    public TextDesignColorItem(int id, ColorAsset color) {
        // Differs from ColorItem only in layout and view holder. id and color are handled by the
        // superclass.
        super(id, color);
    }

    protected TextDesignColorItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_design_color_item;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields, so the parcel layout is the same as ColorItem's.
        super.writeToParcel(dest, flags);
    }

    @Override
    public Class getViewHolderClass() {
        // Binds with SmallColorViewHolder, which must fit imgly_design_color_item.
        return SmallColorViewHolder.class;
    }

}
