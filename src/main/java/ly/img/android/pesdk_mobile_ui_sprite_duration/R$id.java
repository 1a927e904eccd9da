package ly.img.android.pesdk_mobile_ui_sprite_duration;

/**
 * Each value must equal the id in the compiled resource table, or lookups through these fields
 * find the wrong view or none.
 */
public abstract class R$id {
        public static int quickOptionList = 2131428342;
        public static int trimSlider = 2131428648;
        }
