package ly.img.android.pesdk.ui.focus;

/**
 * Drawable ids for each focus mode option icon, including the none option.
 */
public abstract class R$drawable {
    public static int imgly_icon_option_focus_gaussian = 2131231481;
    public static int imgly_icon_option_focus_linear = 2131231484;
    public static int imgly_icon_option_focus_mirrored = 2131231487;
    public static int imgly_icon_option_focus_none = 2131231490;
    public static int imgly_icon_option_focus_radial = 2131231493;
}
