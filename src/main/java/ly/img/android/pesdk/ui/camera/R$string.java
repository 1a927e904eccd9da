package ly.img.android.pesdk.ui.camera;

/**
 * String ids for the flash mode labels and the missing-gallery message.
 */
public abstract class R$string {
    public static int pesdk_camera_button_flashAuto = 2132017741;
    public static int pesdk_camera_button_flashOff = 2132017742;
    public static int pesdk_camera_button_flashOn = 2132017743;
    public static int pesdk_issue_gallery_not_found = 2132017894;
}
