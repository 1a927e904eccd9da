package ly.img.android.pesdk.ui.brush;

/**
 * View ids for the brush panel. seekBar has the same value across packages.
 */
public abstract class R$id {
    public static int brushPreviewPopup = 2131427510;
    public static int brushToolPreview = 2131427511;
    public static int quickOptionList = 2131428342;
    public static int seekBar = 2131428429;
}
