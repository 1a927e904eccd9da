// Stand-in for the img.ly photo editor's TextStickerOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class TextStickerOption extends OptionItem {
    public TextStickerOption(int id) {
        super(id, (String) null, null);
    }

    protected TextStickerOption(Parcel in) {
        super(in);
    }

    public static final Creator<TextStickerOption> CREATOR = new Creator<TextStickerOption>() {
        public TextStickerOption createFromParcel(Parcel in) {
            return new TextStickerOption(in);
        }

        public TextStickerOption[] newArray(int size) {
            return new TextStickerOption[size];
        }
    };
}
