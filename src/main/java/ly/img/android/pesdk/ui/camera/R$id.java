package ly.img.android.pesdk.ui.camera;

/**
 * View ids for the camera preview screen. seekBar holds the same value as in the brush, filter,
 * focus and frame packages.
 */
public abstract class R$id {
    public static int cameraView = 2131427558;
    public static int expandableView = 2131427826;
    public static int filterList = 2131427846;
    public static int flashButton = 2131427859;
    public static int flashButtonIcon = 2131427860;
    public static int flashButtonLabel = 2131427861;
    public static int galleryButton = 2131427879;
    public static int hdrButton = 2131427913;
    public static int rootView = 2131428391;
    public static int seekBar = 2131428429;
    public static int show_filter_button = 2131428455;
    public static int shutterButton = 2131428456;
    public static int switchCameraButton = 2131428545;
}
