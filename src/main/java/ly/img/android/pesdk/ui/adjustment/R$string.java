package ly.img.android.pesdk.ui.adjustment;

/**
 * String ids for the adjustment labels and title. The static block assigns consecutive values in
 * field order, for example blacksTool 2132017719 and then brightnessTool 2132017720, so an added
 * or removed string shifts every later id.
 */
public abstract class R$string {
  public static int pesdk_adjustments_button_blacksTool;
  public static int pesdk_adjustments_button_brightnessTool;
  public static int pesdk_adjustments_button_clarityTool;
  public static int pesdk_adjustments_button_contrastTool;
  public static int pesdk_adjustments_button_exposureTool;
  public static int pesdk_adjustments_button_gammaTool;
  public static int pesdk_adjustments_button_highlightTool;
  public static int pesdk_adjustments_button_reset;
  public static int pesdk_adjustments_button_saturationTool;
  public static int pesdk_adjustments_button_shadowTool;
  public static int pesdk_adjustments_button_sharpnessTool;
  public static int pesdk_adjustments_button_temperatureTool;
  public static int pesdk_adjustments_button_whitesTool;
  public static int pesdk_adjustments_title_name;

  static {
    pesdk_adjustments_button_blacksTool = 2132017719;
    pesdk_adjustments_button_brightnessTool = 2132017720;
    pesdk_adjustments_button_clarityTool = 2132017721;
    pesdk_adjustments_button_contrastTool = 2132017722;
    pesdk_adjustments_button_exposureTool = 2132017723;
    pesdk_adjustments_button_gammaTool = 2132017724;
    pesdk_adjustments_button_highlightTool = 2132017725;
    pesdk_adjustments_button_reset = 2132017726;
    pesdk_adjustments_button_saturationTool = 2132017727;
    pesdk_adjustments_button_shadowTool = 2132017728;
    pesdk_adjustments_button_sharpnessTool = 2132017729;
    pesdk_adjustments_button_temperatureTool = 2132017730;
    pesdk_adjustments_button_whitesTool = 2132017731;
    pesdk_adjustments_title_name = 2132017732;
  }

}
