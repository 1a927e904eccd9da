package ly.img.android.pesdk.ui.brush;

/**
 * Resource id holder for the brush panel's hardness option icon.
 */
public abstract class R$drawable {
    public static int imgly_icon_option_hardness = 2131231502;
}
