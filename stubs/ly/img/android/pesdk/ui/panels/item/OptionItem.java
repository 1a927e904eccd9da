// Stand-in for the img.ly photo editor's option item (not served): a button of an option list, by int id.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class OptionItem extends AbstractItem {
    protected int id;

    public OptionItem(int id, int labelRes, ImageSource icon) {
        super(labelRes, icon);
        this.id = id;
    }

    protected OptionItem(int id, String label, ImageSource icon) {
        super(label, icon);
        this.id = id;
    }

    protected OptionItem(Parcel in) {
        super(in);
        id = in.readInt();
    }

    public int getId() {
        return id;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
    }

    public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
        public OptionItem createFromParcel(Parcel in) {
            return new OptionItem(in);
        }

        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    };
}
