package ly.img.android.pesdk.ui.transform;

/**
 * Resource ids of the transform tool, from the app's one resource table.
 */
public final class R {
    private R() {}

    /**
     * Drawable id of the free-crop icon.
     */
    public static final class drawable {
        public static int imgly_icon_custom_crop = 2131233013;
    }

    /**
     * String ids of the crop buttons.
     */
    public static final class string {
        public static int pesdk_transform_button_freeCrop = 2132018679;
        public static int pesdk_transform_button_squareCrop = 2132018680;
    }
}
