package ly.img.android.pesdk_mobile_ui_sprite_duration;

/**
 * Must equal the layout id in the compiled resource table for the panel to inflate.
 */
public abstract class R$layout {
        public static int imgly_panel_tool_sprite_duration = 2131624066;
        }
