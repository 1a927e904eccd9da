package ly.img.android.pesdk.ui.adjustment;

/**
 * Drawable ids for the adjustment option icons. The fields are not final and get their values in
 * the static block when the class loads, so each value must match the packaged resources.
 */
public abstract class R$drawable {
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
