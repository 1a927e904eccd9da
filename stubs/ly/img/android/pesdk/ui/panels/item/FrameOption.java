// Stand-in for the img.ly photo editor's FrameOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class FrameOption extends OptionItem {
    public FrameOption(int id, int labelRes, ImageSource icon) {
        super(id, labelRes, icon);
    }

    protected FrameOption(Parcel in) {
        super(in);
    }

    public static final Creator<FrameOption> CREATOR = new Creator<FrameOption>() {
        public FrameOption createFromParcel(Parcel in) {
            return new FrameOption(in);
        }

        public FrameOption[] newArray(int size) {
            return new FrameOption[size];
        }
    };
}
