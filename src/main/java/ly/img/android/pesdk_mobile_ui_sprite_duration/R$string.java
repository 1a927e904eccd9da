package ly.img.android.pesdk_mobile_ui_sprite_duration;

/**
 * Must equal the string id in the compiled resource table for the title to resolve.
 */
public abstract class R$string {
        public static int vesdk_sprite_duration = 2132018421;
        }
