// Stand-in for the img.ly photo editor's HistoryOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class HistoryOption extends OptionItem {
    public HistoryOption(int id, int iconRes, boolean enabled) {
        super(id, (String) null, ImageSource.create(iconRes));
    }

    protected HistoryOption(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_quick_option;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    public static final Creator<HistoryOption> CREATOR = new Creator<HistoryOption>() {
        public HistoryOption createFromParcel(Parcel in) {
            return new HistoryOption(in);
        }

        public HistoryOption[] newArray(int size) {
            return new HistoryOption[size];
        }
    };
}
