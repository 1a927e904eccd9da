package ly.img.android.pesdk.ui.text_design;

/**
 * Resource ids of the text design tool, from the app's one resource table.
 */
public final class R {
    private R() {}

    /**
     * Drawable ids of the text design previews.
     */
    public static final class drawable {
        public static int imgly_icon_text_design_blocks = 2131233014;
        public static int imgly_icon_text_design_rotated = 2131233015;
        public static int imgly_icon_text_design_blocks_light = 2131233016;
        public static int imgly_icon_text_design_equal_width = 2131233017;
        public static int imgly_icon_text_design_masked = 2131233018;
        public static int imgly_icon_text_design_celebrate = 2131233019;
        public static int imgly_icon_text_design_sunshine = 2131233020;
        public static int imgly_icon_text_design_masked_badge = 2131233021;
        public static int imgly_icon_text_design_blocks_condensed = 2131233022;
        public static int imgly_icon_text_design_celebrate_simple = 2131233023;
        public static int imgly_icon_text_design_equal_width_fat = 2131233024;
        public static int imgly_icon_text_design_watercolor = 2131233025;
        public static int imgly_icon_text_design_particles = 2131233026;
        public static int imgly_icon_text_design_masked_speech_bubble = 2131233027;
        public static int imgly_icon_text_design_masked_speech_bubble_comic = 2131233028;
        public static int imgly_icon_text_design_multiline = 2131233029;
    }

    /**
     * Layout of the text design colour row.
     */
    public static final class layout {
        public static int imgly_design_color_item = 2131624346;
    }

    /**
     * String ids of the text design buttons and layouts.
     */
    public static final class string {
        public static int pesdk_textDesign_button_bringToFront = 2132018681;
        public static int pesdk_textDesign_asset_blocks = 2132018682;
        public static int pesdk_textDesign_asset_rotated = 2132018683;
        public static int pesdk_textDesign_asset_blocksLight = 2132018684;
        public static int pesdk_textDesign_asset_equalWidth = 2132018685;
        public static int pesdk_textDesign_asset_masked = 2132018686;
        public static int pesdk_textDesign_asset_celebrate = 2132018687;
        public static int pesdk_textDesign_asset_sunshine = 2132018688;
        public static int pesdk_textDesign_asset_maskedBadge = 2132018689;
        public static int pesdk_textDesign_asset_blocksCondensed = 2132018690;
        public static int pesdk_textDesign_asset_celebrateSimple = 2132018691;
        public static int pesdk_textDesign_asset_equalWidthFat = 2132018692;
        public static int pesdk_textDesign_asset_watercolor = 2132018693;
        public static int pesdk_textDesign_asset_particles = 2132018694;
        public static int pesdk_textDesign_asset_maskedSpeechBubble = 2132018695;
        public static int pesdk_textDesign_asset_maskedSpeechBubbleComic = 2132018696;
        public static int pesdk_textDesign_asset_multiline = 2132018697;
    }
}
