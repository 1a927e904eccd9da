// Stand-in for the img.ly photo editor's emoticons sticker pack (not served). Its sticker art isn't served and none is drawn here,
// so the category holds no stickers; its name is the string pesdk_sticker_category_name_emoticons.
package ly.img.android.pesdk.assets.sticker.emoticons;

import java.util.ArrayList;

import ly.img.android.PESDK;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

public abstract class StickerPackEmoticons {
    public static StickerCategoryItem getStickerCategory() {
        int name = PESDK.getAppResource().getIdentifier("pesdk_sticker_category_name_emoticons", "string", "com.alrolio");
        return new StickerCategoryItem("imgly_sticker_category_emoticons", name, null, new ArrayList());
    }
}
