// Stand-in for the img.ly photo editor's TextDesignInvertOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class TextDesignInvertOption extends OptionItem {
    public TextDesignInvertOption(int id) {
        super(id, (String) null, null);
    }

    protected TextDesignInvertOption(Parcel in) {
        super(in);
    }

    public static final Creator<TextDesignInvertOption> CREATOR = new Creator<TextDesignInvertOption>() {
        public TextDesignInvertOption createFromParcel(Parcel in) {
            return new TextDesignInvertOption(in);
        }

        public TextDesignInvertOption[] newArray(int size) {
            return new TextDesignInvertOption[size];
        }
    };
}
