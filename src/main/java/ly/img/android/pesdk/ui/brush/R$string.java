package ly.img.android.pesdk.ui.brush;

/**
 * String resource ids for the brush panel's button labels and titles.
 */
public abstract class R$string {
    public static int pesdk_brush_button_bringToFront = 2132017733;
    public static int pesdk_brush_button_color = 2132017734;
    public static int pesdk_brush_button_delete = 2132017735;
    public static int pesdk_brush_button_hardness = 2132017736;
    public static int pesdk_brush_button_size = 2132017737;
    public static int pesdk_brush_title_brushColor = 2132017739;
    public static int pesdk_brush_title_name = 2132017740;
}
