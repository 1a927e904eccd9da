// Stand-in for the img.ly photo editor's TextDesignQuickOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class TextDesignQuickOption extends OptionItem {
    public TextDesignQuickOption(int id) {
        super(id, (String) null, null);
    }

    protected TextDesignQuickOption(Parcel in) {
        super(in);
    }

    public static final Creator<TextDesignQuickOption> CREATOR = new Creator<TextDesignQuickOption>() {
        public TextDesignQuickOption createFromParcel(Parcel in) {
            return new TextDesignQuickOption(in);
        }

        public TextDesignQuickOption[] newArray(int size) {
            return new TextDesignQuickOption[size];
        }
    };
}
