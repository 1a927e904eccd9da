package ly.img.android.pesdk.ui.focus;

/**
 * Layout resource id for the focus tool panel.
 */
public abstract class R$layout {
    public static int imgly_panel_tool_focus = 2131624060;
}
