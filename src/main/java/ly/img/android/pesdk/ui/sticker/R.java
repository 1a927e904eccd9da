package ly.img.android.pesdk.ui.sticker;

public final class R {
    private R() {}

    /**
     * Module generated R class with the drawable identifiers of this module.
     */
    public static final class drawable {

        /**
         * These fields are not final, so they are no compile-time constants, and uses read the value
         * at run time.
         */
        public static int imgly_icon_option_sticker_brightness = 2131231533;
        public static int imgly_icon_option_sticker_contrast = 2131231538;
        public static int imgly_icon_option_sticker_saturation = 2131231541;
    }

    /**
     * Module generated R class with the view identifiers of this module.
     */
    public static final class id {

        /**
         * Not final, so view lookups read these ids at run time instead of inlining them.
         */
        public static int custom_stickers_container = 2131427689;
        public static int expandView = 2131427824;
        public static int grid = 2131427891;
        public static int quickOptionList = 2131428342;
        public static int seekBar = 2131428429;
    }

    /**
     * Module generated R class with the layout identifiers of this module.
     */
    public static final class layout {

        public static int imgly_list_item_sticker = 2131624049;
        /**
         * Layouts used by StickerCategoryItem (category) and PersonalStickerAddItem (upload).
         */
        public static int imgly_list_item_sticker_category = 2131624050;
        public static int imgly_list_item_sticker_upload = 2131624051;
        public static int imgly_panel_tool_sticker = 2131624067;
        public static int imgly_panel_tool_sticker_options = 2131624068;
    }

    /**
     * Module generated R class with the string identifiers of this module.
     */
    public static final class string {

        /**
         * pesdk_sticker_button_add is the label of the default PersonalStickerAddItem. The fields are
         * not final, so callers read the ids at run time and not as inlined constants.
         */
        public static int pesdk_sticker_button_add = 2132017913;
        public static int pesdk_sticker_button_brightness = 2132017914;
        public static int pesdk_sticker_button_bringToFront = 2132017915;
        public static int pesdk_sticker_button_color = 2132017916;
        public static int pesdk_sticker_button_contrast = 2132017917;
        public static int pesdk_sticker_button_delete = 2132017918;
        public static int pesdk_sticker_button_duration = 2132017919;
        public static int pesdk_sticker_button_flipH = 2132017920;
        public static int pesdk_sticker_button_flipV = 2132017921;
        public static int pesdk_sticker_button_opacity = 2132017922;
        public static int pesdk_sticker_button_remove_bg = 2132017923;
        public static int pesdk_sticker_button_replace = 2132017924;
        public static int pesdk_sticker_button_saturation = 2132017925;
        public static int pesdk_sticker_button_straighten = 2132017926;
        public static int pesdk_sticker_category_name_custom = 2132017927;
        public static int pesdk_sticker_title_color = 2132017928;
        public static int pesdk_sticker_title_name = 2132017929;
        public static int pesdk_sticker_title_options = 2132017930;
    }
}
