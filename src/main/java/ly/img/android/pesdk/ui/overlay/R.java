package ly.img.android.pesdk.ui.overlay;

public final class R {
    private R() {}

    /**
     * Integer view ids for the overlay UI, referenced from code by field name.
     */
    public static final class id {
        public static int contentHolder = 2131427671;
        public static int image = 2131427940;
        public static int label = 2131428012;
        public static int modeBar = 2131428098;
        public static int modesList = 2131428099;
        public static int seekBar = 2131428429;
        public static int selected_overlay = 2131428440;
        public static int selected_shuffle = 2131428443;
        public static int value = 2131428710;
    }

    /**
     * Layout resource ids for the overlay panel and its list items.
     */
    public static final class layout {
        public static int imgly_list_item_blend_mode = 2131624031;
        public static int imgly_list_item_overlay = 2131624045;
        public static int imgly_list_item_overlay_thumbnail = 2131624046;
        public static int imgly_panel_tool_overlay = 2131624065;
    }

    /**
     * String resource ids for the overlay UI. The nine blendMode button entries label the
     * BlendModeItem defaults built in UiConfigOverlay, one for each mode added there.
     */
    public static final class string {
        public static int pesdk_overlay_asset_golden = 2132017895;
        public static int pesdk_overlay_asset_lightleak1 = 2132017896;
        public static int pesdk_overlay_asset_mosaic = 2132017897;
        public static int pesdk_overlay_asset_none = 2132017898;
        public static int pesdk_overlay_asset_paper = 2132017899;
        public static int pesdk_overlay_asset_rain = 2132017900;
        public static int pesdk_overlay_asset_vintage = 2132017901;
        public static int pesdk_overlay_button_blendModeColorBurn = 2132017902;
        public static int pesdk_overlay_button_blendModeDarken = 2132017903;
        public static int pesdk_overlay_button_blendModeHardLight = 2132017904;
        public static int pesdk_overlay_button_blendModeLighten = 2132017905;
        public static int pesdk_overlay_button_blendModeMultiply = 2132017906;
        public static int pesdk_overlay_button_blendModeNormal = 2132017907;
        public static int pesdk_overlay_button_blendModeOverlay = 2132017908;
        public static int pesdk_overlay_button_blendModeScreen = 2132017909;
        public static int pesdk_overlay_button_blendModeSoftLight = 2132017910;
        public static int pesdk_overlay_text_intensityValue = 2132017911;
        public static int pesdk_overlay_title_name = 2132017912;
    }
}
