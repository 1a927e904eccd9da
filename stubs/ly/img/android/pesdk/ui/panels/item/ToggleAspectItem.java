// Stand-in for the img.ly photo editor's ToggleAspectItem (not served): one button for a ratio and its swap (16:9 / 9:16);
// it answers to both ids.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import java.util.Arrays;

import ly.img.android.pesdk.ui.R;

public class ToggleAspectItem extends AbstractIdItem implements ToggleableItem {
    private final CropAspectItem first, second;

    public ToggleAspectItem(CropAspectItem first, CropAspectItem second) {
        super(first.getId(), (String) null, null);
        this.first = first;
        this.second = second;
    }

    protected ToggleAspectItem(Parcel in) {
        super(in);
        first = in.readParcelable(CropAspectItem.class.getClassLoader());
        second = in.readParcelable(CropAspectItem.class.getClassLoader());
    }

    @Override
    public Iterable<String> getIds() {
        return Arrays.asList(first.getId(), second.getId());
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(first, flags);
        dest.writeParcelable(second, flags);
    }

    public static final Creator<ToggleAspectItem> CREATOR = new Creator<ToggleAspectItem>() {
        public ToggleAspectItem createFromParcel(Parcel in) {
            return new ToggleAspectItem(in);
        }

        public ToggleAspectItem[] newArray(int size) {
            return new ToggleAspectItem[size];
        }
    };
}
