package ly.img.android.pesdk.ui.sticker;

/**
 * Module generated R class with the layout identifiers of this module.
 */
public abstract class R$layout {

    public static int imgly_list_item_sticker = 2131624049;
    /**
     * Layouts used by StickerCategoryItem (category) and PersonalStickerAddItem (upload).
     */
    public static int imgly_list_item_sticker_category = 2131624050;
    public static int imgly_list_item_sticker_upload = 2131624051;
    public static int imgly_panel_tool_sticker = 2131624067;
    public static int imgly_panel_tool_sticker_options = 2131624068;
}
