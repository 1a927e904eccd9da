package ly.img.android.pesdk.ui.filter;

/**
 * View ids for filter list items and the panel. contentHolder has the same value as in frame.
 */
public abstract class R$id {
    public static int contentHolder = 2131427671;
    public static int filterPreview = 2131427847;
    public static int label = 2131428012;
    public static int seekBar = 2131428429;
    public static int value = 2131428710;
}
