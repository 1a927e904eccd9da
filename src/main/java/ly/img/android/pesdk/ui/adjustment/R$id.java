package ly.img.android.pesdk.ui.adjustment;

/**
 * View ids used by this module, assigned when the class loads.
 */
public abstract class R$id {
  public static int quickOptionList;
  public static int seekBar;

  static {
    quickOptionList = 2131428342;
    seekBar = 2131428429;
  }

}
