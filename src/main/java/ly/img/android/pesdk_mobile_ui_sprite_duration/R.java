package ly.img.android.pesdk_mobile_ui_sprite_duration;

public final class R {
    private R() {}

    /**
     * Each value must equal the id in the compiled resource table, or lookups through these fields
     * find the wrong view or none.
     */
    public static final class id {
        public static int quickOptionList = 2131428342;
        public static int trimSlider = 2131428648;
    }

    /**
     * Must equal the layout id in the compiled resource table for the panel to inflate.
     */
    public static final class layout {
        public static int imgly_panel_tool_sprite_duration = 2131624066;
    }

    /**
     * Must equal the string id in the compiled resource table for the title to resolve.
     */
    public static final class string {
        public static int vesdk_sprite_duration = 2132018421;
    }
}
