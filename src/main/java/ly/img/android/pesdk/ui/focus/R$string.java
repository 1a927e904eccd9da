package ly.img.android.pesdk.ui.focus;

/**
 * String ids for the focus mode buttons, the disabled title and the panel name.
 */
public abstract class R$string {
    public static int pesdk_focus_button_gaussian = 2132017877;
    public static int pesdk_focus_button_linear = 2132017878;
    public static int pesdk_focus_button_mirrored = 2132017879;
    public static int pesdk_focus_button_radial = 2132017880;
    public static int pesdk_focus_title_disabled = 2132017881;
    public static int pesdk_focus_title_name = 2132017882;
}
