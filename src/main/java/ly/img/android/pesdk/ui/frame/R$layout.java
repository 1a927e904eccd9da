package ly.img.android.pesdk.ui.frame;

/**
 * Layout ids for frame list items, the none item, the panel and the options panel.
 */
public abstract class R$layout {
    public static int imgly_list_item_frame = 2131624042;
    public static int imgly_list_item_none_frame = 2131624043;
    public static int imgly_panel_tool_frame = 2131624062;
    public static int imgly_panel_tool_frame_options = 2131624063;
}
