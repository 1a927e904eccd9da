package ly.img.android.pesdk.ui.frame;

/**
 * View ids for frame list items and options. Several share their values with the filter package.
 */
public abstract class R$id {
    public static int contentHolder = 2131427671;
    public static int image = 2131427940;
    public static int label = 2131428012;
    public static int quickOptionList = 2131428342;
    public static int seekBar = 2131428429;
}
