// Stand-in for the img.ly photo editor's TextStickerAlignOption (not served).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;

public class TextStickerAlignOption extends OptionItem {
    public final android.graphics.Paint.Align align;

    public TextStickerAlignOption(int id, android.graphics.Paint.Align align) {
        super(id, (String) null, null);
        this.align = align;
    }

    protected TextStickerAlignOption(Parcel in) {
        super(in);
        align = android.graphics.Paint.Align.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(align.ordinal());
    }

    public static final Creator<TextStickerAlignOption> CREATOR = new Creator<TextStickerAlignOption>() {
        public TextStickerAlignOption createFromParcel(Parcel in) {
            return new TextStickerAlignOption(in);
        }

        public TextStickerAlignOption[] newArray(int size) {
            return new TextStickerAlignOption[size];
        }
    };
}
