package ly.img.android.pesdk.ui.sticker;

/**
 * Module generated R class with the drawable identifiers of this module.
 */
public abstract class R$drawable {

    /**
     * These fields are not final, so they are no compile-time constants, and uses read the value
     * at run time.
     */
    public static int imgly_icon_option_sticker_brightness = 2131231533;
    public static int imgly_icon_option_sticker_contrast = 2131231538;
    public static int imgly_icon_option_sticker_saturation = 2131231541;
}
