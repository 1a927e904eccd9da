package ly.img.android.pesdk.ui.sticker;

/**
 * Module generated R class with the string identifiers of this module.
 */
public abstract class R$string {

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
