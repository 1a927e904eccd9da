// Stand-in for the img.ly photo editor's BlendModeItem (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class BlendModeItem extends AbstractIdItem {
    public final ly.img.android.pesdk.backend.model.constant.BlendMode blendMode;

    public BlendModeItem(int nameRes, ly.img.android.pesdk.backend.model.constant.BlendMode blendMode) {
        super(blendMode.name(), nameRes, null);
        this.blendMode = blendMode;
    }

    protected BlendModeItem(Parcel in) {
        super(in);
        blendMode = ly.img.android.pesdk.backend.model.constant.BlendMode.valueOf(id);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    @Override
    public Class getViewHolderClass() {
        return ly.img.android.pesdk.ui.viewholder.BlendModeViewHolder.class;
    }

    public static final Creator<BlendModeItem> CREATOR = new Creator<BlendModeItem>() {
        public BlendModeItem createFromParcel(Parcel in) {
            return new BlendModeItem(in);
        }

        public BlendModeItem[] newArray(int size) {
            return new BlendModeItem[size];
        }
    };
}
