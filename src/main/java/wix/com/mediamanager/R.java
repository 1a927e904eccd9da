package wix.com.mediamanager;

public final class R {
    private R() {}

    /**
     * Drawable resource ids. The fields are not final, so they are not compile-time constants and
     * cannot be switch case labels.
     */
    public static final class drawable {
        public static int circle_black_alpha_bg = 0x7f0800da;
        public static int circle_white = 0x7f0800dd;
        public static int circle_white_grey_inside = 0x7f0800de;
        public static int ic_camera = 0x7f080184;
        public static int ic_check_mark = 0x7f080186;
        public static int ic_flash_auto = 0x7f08019b;
        public static int ic_flash_off_black_24dp = 0x7f08019c;
        public static int ic_flash_on = 0x7f08019d;
        public static int ic_retake_white = 0x7f080260;
        public static int ic_switch_camera_black_24dp = 0x7f080269;
        public static int ic_videocam = 0x7f08026b;
    }
}
