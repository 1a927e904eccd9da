package ly.img.android.pesdk.ui.filter;

/**
 * Layout ids for filter list items, folder subitems and the panel.
 */
public abstract class R$layout {
    public static int imgly_list_item_filter = 2131624037;
    public static int imgly_list_item_filter_folder_subitem = 2131624038;
    public static int imgly_panel_tool_filter = 2131624059;
}
