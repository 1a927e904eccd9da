// Stand-in for the img.ly photo editor's ToggleOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class ToggleOption extends OptionItem {
    public ToggleOption(int id, int labelRes, ImageSource icon) {
        super(id, labelRes, icon);
    }

    public ToggleOption(int id, int labelRes, int iconRes) {
        this(id, labelRes, ImageSource.create(iconRes));
    }

    protected ToggleOption(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_activatable_option;
    }

    public static final Creator<ToggleOption> CREATOR = new Creator<ToggleOption>() {
        public ToggleOption createFromParcel(Parcel in) {
            return new ToggleOption(in);
        }

        public ToggleOption[] newArray(int size) {
            return new ToggleOption[size];
        }
    };
}
