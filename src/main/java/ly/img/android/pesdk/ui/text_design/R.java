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
        public static int imgly_icon_text_design_blocks = 2131232758;
        public static int imgly_icon_text_design_rotated = 2131232759;
        public static int imgly_icon_text_design_blocks_light = 2131232760;
        public static int imgly_icon_text_design_equal_width = 2131232761;
        public static int imgly_icon_text_design_masked = 2131232762;
        public static int imgly_icon_text_design_celebrate = 2131232763;
        public static int imgly_icon_text_design_sunshine = 2131232764;
        public static int imgly_icon_text_design_masked_badge = 2131232765;
        public static int imgly_icon_text_design_blocks_condensed = 2131232766;
        public static int imgly_icon_text_design_celebrate_simple = 2131232767;
        public static int imgly_icon_text_design_equal_width_fat = 2131232768;
        public static int imgly_icon_text_design_watercolor = 2131232769;
        public static int imgly_icon_text_design_particles = 2131232770;
        public static int imgly_icon_text_design_masked_speech_bubble = 2131232771;
        public static int imgly_icon_text_design_masked_speech_bubble_comic = 2131232772;
        public static int imgly_icon_text_design_multiline = 2131232773;
    }

    /**
     * Layout of the text design colour row.
     */
    public static final class layout {
        public static int imgly_design_color_item = 2131624090;
    }

    /**
     * String ids of the text design buttons and layouts.
     */
    public static final class string {
        public static int pesdk_textDesign_button_bringToFront = 2132018425;
        public static int pesdk_textDesign_asset_blocks = 2132018426;
        public static int pesdk_textDesign_asset_rotated = 2132018427;
        public static int pesdk_textDesign_asset_blocksLight = 2132018428;
        public static int pesdk_textDesign_asset_equalWidth = 2132018429;
        public static int pesdk_textDesign_asset_masked = 2132018430;
        public static int pesdk_textDesign_asset_celebrate = 2132018431;
        public static int pesdk_textDesign_asset_sunshine = 2132018432;
        public static int pesdk_textDesign_asset_maskedBadge = 2132018433;
        public static int pesdk_textDesign_asset_blocksCondensed = 2132018434;
        public static int pesdk_textDesign_asset_celebrateSimple = 2132018435;
        public static int pesdk_textDesign_asset_equalWidthFat = 2132018436;
        public static int pesdk_textDesign_asset_watercolor = 2132018437;
        public static int pesdk_textDesign_asset_particles = 2132018438;
        public static int pesdk_textDesign_asset_maskedSpeechBubble = 2132018439;
        public static int pesdk_textDesign_asset_maskedSpeechBubbleComic = 2132018440;
        public static int pesdk_textDesign_asset_multiline = 2132018441;
    }
}
