package ly.img.android.pesdk.ui.camera;

public final class R {
    private R() {}

    /**
     * Drawable ids for the camera shutter animation, flash, switch and filter icons.
     */
    public static final class drawable {
        public static int imgly_button_shutter_pressed_animation = 2131231371;
        public static int imgly_icon_camera_flash = 2131231418;
        public static int imgly_icon_camera_switch = 2131231420;
        public static int imgly_icon_show_filter = 2131231572;
    }

    /**
     * View ids for the camera preview screen. seekBar holds the same value as in the brush, filter,
     * focus and frame packages.
     */
    public static final class id {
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

    /**
     * Layout resource id for the camera preview activity.
     */
    public static final class layout {
        public static int imgly_activity_camera_preview = 2131624027;
    }

    /**
     * String ids for the flash mode labels and the missing-gallery message.
     */
    public static final class string {
        public static int pesdk_camera_button_flashAuto = 2132017741;
        public static int pesdk_camera_button_flashOff = 2132017742;
        public static int pesdk_camera_button_flashOn = 2132017743;
        public static int pesdk_issue_gallery_not_found = 2132017894;
    }
}
