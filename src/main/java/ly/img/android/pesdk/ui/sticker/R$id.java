package ly.img.android.pesdk.ui.sticker;

/**
 * Module generated R class with the view identifiers of this module.
 */
public abstract class R$id {

    /**
     * Not final, so view lookups read these ids at run time instead of inlining them.
     */
    public static int custom_stickers_container = 2131427689;
    public static int expandView = 2131427824;
    public static int grid = 2131427891;
    public static int quickOptionList = 2131428342;
    public static int seekBar = 2131428429;
}
