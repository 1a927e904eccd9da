package ly.img.android.pesdk.ui.brush;

public final class R {
    private R() {}

    /**
     * Resource id holder for the brush panel's hardness option icon.
     */
    public static final class drawable {
        public static int imgly_icon_option_hardness = 2131231502;
    }

    /**
     * View ids for the brush panel. seekBar has the same value across packages.
     */
    public static final class id {
        public static int brushPreviewPopup = 2131427510;
        public static int brushToolPreview = 2131427511;
        public static int quickOptionList = 2131428342;
        public static int seekBar = 2131428429;
    }

    /**
     * Layout resource id for the brush tool panel.
     */
    public static final class layout {
        public static int imgly_panel_tool_brush = 2131624057;
    }

    /**
     * String resource ids for the brush panel's button labels and titles.
     */
    public static final class string {
        public static int pesdk_brush_button_bringToFront = 2132017733;
        public static int pesdk_brush_button_color = 2132017734;
        public static int pesdk_brush_button_delete = 2132017735;
        public static int pesdk_brush_button_hardness = 2132017736;
        public static int pesdk_brush_button_size = 2132017737;
        public static int pesdk_brush_title_brushColor = 2132017739;
        public static int pesdk_brush_title_name = 2132017740;
    }
}
