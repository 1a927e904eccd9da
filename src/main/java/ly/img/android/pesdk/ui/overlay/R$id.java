package ly.img.android.pesdk.ui.overlay;

/**
 * Integer view ids for the overlay UI, referenced from code by field name.
 */
public abstract class R$id {
    public static int contentHolder = 2131427671;
    public static int image = 2131427940;
    public static int label = 2131428012;
    public static int modeBar = 2131428098;
    public static int modesList = 2131428099;
    public static int seekBar = 2131428429;
    public static int selected_overlay = 2131428440;
    public static int selected_shuffle = 2131428443;
    public static int value = 2131428710;
}
