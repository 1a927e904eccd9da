package ly.img.android.pesdk.ui.frame;

/**
 * Drawable id for the icon of the no-frame option.
 */
public abstract class R$drawable {
    public static int imgly_icon_option_frame_none = 2131231496;
}
