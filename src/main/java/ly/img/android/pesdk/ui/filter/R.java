package ly.img.android.pesdk.ui.filter;

public final class R {
    private R() {}

    /**
     * View ids for filter list items and the panel. contentHolder has the same value as in frame.
     */
    public static final class id {
        public static int contentHolder = 2131427671;
        public static int filterPreview = 2131427847;
        public static int label = 2131428012;
        public static int seekBar = 2131428429;
        public static int value = 2131428710;
    }

    /**
     * Layout ids for filter list items, folder subitems and the panel.
     */
    public static final class layout {
        public static int imgly_list_item_filter = 2131624037;
        public static int imgly_list_item_filter_folder_subitem = 2131624038;
        public static int imgly_panel_tool_filter = 2131624059;
    }

    /**
     * String ids for the filter intensity value text and the panel title.
     */
    public static final class string {
        public static int pesdk_filter_text_intensityValue = 2132017875;
        public static int pesdk_filter_title_name = 2132017876;
    }
}
