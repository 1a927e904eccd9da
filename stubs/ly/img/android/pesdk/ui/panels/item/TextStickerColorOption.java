// Stand-in for the img.ly photo editor's TextStickerColorOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class TextStickerColorOption extends OptionItem {
    public final int color;

    public TextStickerColorOption(int id, int color) {
        super(id, (String) null, null);
        this.color = color;
    }

    protected TextStickerColorOption(Parcel in) {
        super(in);
        color = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
    }

    public static final Creator<TextStickerColorOption> CREATOR = new Creator<TextStickerColorOption>() {
        public TextStickerColorOption createFromParcel(Parcel in) {
            return new TextStickerColorOption(in);
        }

        public TextStickerColorOption[] newArray(int size) {
            return new TextStickerColorOption[size];
        }
    };
}
