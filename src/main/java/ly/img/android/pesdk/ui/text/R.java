package ly.img.android.pesdk.ui.text;

/**
 * Resource ids of the text tool, from the app's one resource table (label and contentHolder are the
 * same ids as in ly.img.android.pesdk.ui.R).
 */
public final class R {
    private R() {}

    /**
     * View ids of the font preview row.
     */
    public static final class id {
        public static int contentHolder = 2131427671;
        public static int label = 2131428012;
        public static int text = 2131428967;
    }

    /**
     * Layout of the font preview row.
     */
    public static final class layout {
        public static int imgly_list_item_font = 2131624345;
    }

    /**
     * String id of the bring-to-front option.
     */
    public static final class string {
        public static int pesdk_text_button_bringToFront = 2132018678;
    }
}
