package ly.img.android.pesdk.ui.filter;

/**
 * String ids for the filter intensity value text and the panel title.
 */
public abstract class R$string {
    public static int pesdk_filter_text_intensityValue = 2132017875;
    public static int pesdk_filter_title_name = 2132017876;
}
