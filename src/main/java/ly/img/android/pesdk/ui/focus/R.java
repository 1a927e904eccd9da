package ly.img.android.pesdk.ui.focus;

public final class R {
    private R() {}

    /**
     * Drawable ids for each focus mode option icon, including the none option.
     */
    public static final class drawable {
        public static int imgly_icon_option_focus_gaussian = 2131231481;
        public static int imgly_icon_option_focus_linear = 2131231484;
        public static int imgly_icon_option_focus_mirrored = 2131231487;
        public static int imgly_icon_option_focus_none = 2131231490;
        public static int imgly_icon_option_focus_radial = 2131231493;
    }

    /**
     * The only focus view id. It has the same seekBar value as the other ui packages.
     */
    public static final class id {
        public static int seekBar = 2131428429;
    }

    /**
     * Layout resource id for the focus tool panel.
     */
    public static final class layout {
        public static int imgly_panel_tool_focus = 2131624060;
    }

    /**
     * String ids for the focus mode buttons, the disabled title and the panel name.
     */
    public static final class string {
        public static int pesdk_focus_button_gaussian = 2132017877;
        public static int pesdk_focus_button_linear = 2132017878;
        public static int pesdk_focus_button_mirrored = 2132017879;
        public static int pesdk_focus_button_radial = 2132017880;
        public static int pesdk_focus_title_disabled = 2132017881;
        public static int pesdk_focus_title_name = 2132017882;
    }
}
