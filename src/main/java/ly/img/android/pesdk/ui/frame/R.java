package ly.img.android.pesdk.ui.frame;

public final class R {
    private R() {}

    /**
     * Drawable id for the icon of the no-frame option.
     */
    public static final class drawable {
        public static int imgly_icon_option_frame_none = 2131231496;
    }

    /**
     * View ids for frame list items and options. Several share their values with the filter package.
     */
    public static final class id {
        public static int contentHolder = 2131427671;
        public static int image = 2131427940;
        public static int label = 2131428012;
        public static int quickOptionList = 2131428342;
        public static int seekBar = 2131428429;
    }

    /**
     * Layout ids for frame list items, the none item, the panel and the options panel.
     */
    public static final class layout {
        public static int imgly_list_item_frame = 2131624042;
        public static int imgly_list_item_none_frame = 2131624043;
        public static int imgly_panel_tool_frame = 2131624062;
        public static int imgly_panel_tool_frame_options = 2131624063;
    }

    /**
     * String ids for the frame option buttons and the frame panel titles.
     */
    public static final class string {
        public static int pesdk_frame_button_bringToFront = 2132017887;
        public static int pesdk_frame_button_opacity = 2132017889;
        public static int pesdk_frame_button_replace = 2132017890;
        public static int pesdk_frame_button_width = 2132017891;
        public static int pesdk_frame_title_name = 2132017892;
        public static int pesdk_frame_title_options = 2132017893;
    }
}
