package ly.img.android.pesdk.ui.focus;

/**
 * The only focus view id. It has the same seekBar value as the other ui packages.
 */
public abstract class R$id {
    public static int seekBar = 2131428429;
}
