package ly.img.android.pesdk.ui.adjustment;

/**
 * Layout id of the adjustment tool panel, set at class load.
 */
public abstract class R$layout {
  public static int imgly_panel_tool_adjust;

  static {
    imgly_panel_tool_adjust = 2131624056;
  }

}
