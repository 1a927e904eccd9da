// Stand-in for the img.ly photo editor's ColorItem (not served): a colour swatch of a colour list.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;

public class ColorItem extends AbstractItem {
    protected ColorAsset color;

    public ColorItem(int nameRes, ColorAsset color) {
        super(nameRes);
        this.color = color;
    }

    protected ColorItem(Parcel in) {
        super(in);
        color = in.readParcelable(ColorAsset.class.getClassLoader());
    }

    public ColorAsset getData() {
        return color;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_color;
    }

    @Override
    public Class getViewHolderClass() {
        return ColorViewHolder.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(color, flags);
    }

    public static final Creator<ColorItem> CREATOR = new Creator<ColorItem>() {
        public ColorItem createFromParcel(Parcel in) {
            return new ColorItem(in);
        }

        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };
}
