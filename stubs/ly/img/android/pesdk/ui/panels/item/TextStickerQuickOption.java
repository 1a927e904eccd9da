// Stand-in for the img.ly photo editor's TextStickerQuickOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class TextStickerQuickOption extends OptionItem {
    public TextStickerQuickOption(int id) {
        super(id, (String) null, null);
    }

    protected TextStickerQuickOption(Parcel in) {
        super(in);
    }

    public static final Creator<TextStickerQuickOption> CREATOR = new Creator<TextStickerQuickOption>() {
        public TextStickerQuickOption createFromParcel(Parcel in) {
            return new TextStickerQuickOption(in);
        }

        public TextStickerQuickOption[] newArray(int size) {
            return new TextStickerQuickOption[size];
        }
    };
}
