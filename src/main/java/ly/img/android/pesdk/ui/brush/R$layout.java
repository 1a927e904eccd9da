package ly.img.android.pesdk.ui.brush;

/**
 * Layout resource id for the brush tool panel.
 */
public abstract class R$layout {
    public static int imgly_panel_tool_brush = 2131624057;
}
