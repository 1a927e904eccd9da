package ly.img.android.pesdk.ui.adjustment;

public final class R {
  private R() {}

  /**
   * Drawable ids for the adjustment option icons. The fields are not final and get their values in
   * the static block when the class loads, so each value must match the packaged resources.
   */
  public static final class drawable {
    public static int imgly_icon_option_blacks;
    public static int imgly_icon_option_brightness;
    public static int imgly_icon_option_clarity;
    public static int imgly_icon_option_contrast;
    public static int imgly_icon_option_exposure;
    public static int imgly_icon_option_gamma;
    public static int imgly_icon_option_highlight;
    public static int imgly_icon_option_saturation;
    public static int imgly_icon_option_shadow;
    public static int imgly_icon_option_sharpness;
    public static int imgly_icon_option_tempature;
    public static int imgly_icon_option_whites;

    static {
      imgly_icon_option_blacks = 2131231458;
      imgly_icon_option_brightness = 2131231461;
      imgly_icon_option_clarity = 2131231465;
      imgly_icon_option_contrast = 2131231469;
      imgly_icon_option_exposure = 2131231472;
      imgly_icon_option_gamma = 2131231499;
      imgly_icon_option_highlight = 2131231505;
      imgly_icon_option_saturation = 2131231521;
      imgly_icon_option_shadow = 2131231526;
      imgly_icon_option_sharpness = 2131231529;
      imgly_icon_option_tempature = 2131231544;
      imgly_icon_option_whites = 2131231554;
    }

  }

  /**
   * View ids used by this module, assigned when the class loads.
   */
  public static final class id {
    public static int quickOptionList;
    public static int seekBar;

    static {
      quickOptionList = 2131428342;
      seekBar = 2131428429;
    }

  }

  /**
   * Layout id of the adjustment tool panel, set at class load.
   */
  public static final class layout {
    public static int imgly_panel_tool_adjust;

    static {
      imgly_panel_tool_adjust = 2131624056;
    }

  }

  /**
   * String ids for the adjustment labels and title. The static block assigns consecutive values in
   * field order, for example blacksTool 2132017719 and then brightnessTool 2132017720, so an added
   * or removed string shifts every later id.
   */
  public static final class string {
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
}
