package ly.img.android.pesdk.ui.camera;

/**
 * Layout resource id for the camera preview activity.
 */
public abstract class R$layout {
    public static int imgly_activity_camera_preview = 2131624027;
}
