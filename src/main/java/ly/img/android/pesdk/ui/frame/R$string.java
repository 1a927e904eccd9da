package ly.img.android.pesdk.ui.frame;

/**
 * String ids for the frame option buttons and the frame panel titles.
 */
public abstract class R$string {
    public static int pesdk_frame_button_bringToFront = 2132017887;
    public static int pesdk_frame_button_opacity = 2132017889;
    public static int pesdk_frame_button_replace = 2132017890;
    public static int pesdk_frame_button_width = 2132017891;
    public static int pesdk_frame_title_name = 2132017892;
    public static int pesdk_frame_title_options = 2132017893;
}
