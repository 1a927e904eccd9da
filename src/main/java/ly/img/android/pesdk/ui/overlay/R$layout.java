package ly.img.android.pesdk.ui.overlay;

/**
 * Layout resource ids for the overlay panel and its list items.
 */
public abstract class R$layout {
    public static int imgly_list_item_blend_mode = 2131624031;
    public static int imgly_list_item_overlay = 2131624045;
    public static int imgly_list_item_overlay_thumbnail = 2131624046;
    public static int imgly_panel_tool_overlay = 2131624065;
}
