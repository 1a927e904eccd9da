package ly.img.android.pesdk.ui.overlay;

/**
 * String resource ids for the overlay UI. The nine blendMode button entries label the
 * BlendModeItem defaults built in UiConfigOverlay, one for each mode added there.
 */
public abstract class R$string {
    public static int pesdk_overlay_asset_golden = 2132017895;
    public static int pesdk_overlay_asset_lightleak1 = 2132017896;
    public static int pesdk_overlay_asset_mosaic = 2132017897;
    public static int pesdk_overlay_asset_none = 2132017898;
    public static int pesdk_overlay_asset_paper = 2132017899;
    public static int pesdk_overlay_asset_rain = 2132017900;
    public static int pesdk_overlay_asset_vintage = 2132017901;
    public static int pesdk_overlay_button_blendModeColorBurn = 2132017902;
    public static int pesdk_overlay_button_blendModeDarken = 2132017903;
    public static int pesdk_overlay_button_blendModeHardLight = 2132017904;
    public static int pesdk_overlay_button_blendModeLighten = 2132017905;
    public static int pesdk_overlay_button_blendModeMultiply = 2132017906;
    public static int pesdk_overlay_button_blendModeNormal = 2132017907;
    public static int pesdk_overlay_button_blendModeOverlay = 2132017908;
    public static int pesdk_overlay_button_blendModeScreen = 2132017909;
    public static int pesdk_overlay_button_blendModeSoftLight = 2132017910;
    public static int pesdk_overlay_text_intensityValue = 2132017911;
    public static int pesdk_overlay_title_name = 2132017912;
}
