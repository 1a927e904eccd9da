package ly.img.android.pesdk.ui.camera;

/**
 * Drawable ids for the camera shutter animation, flash, switch and filter icons.
 */
public abstract class R$drawable {
    public static int imgly_button_shutter_pressed_animation = 2131231371;
    public static int imgly_icon_camera_flash = 2131231418;
    public static int imgly_icon_camera_switch = 2131231420;
    public static int imgly_icon_show_filter = 2131231572;
}
