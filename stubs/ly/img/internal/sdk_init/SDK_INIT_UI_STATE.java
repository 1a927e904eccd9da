// Stand-in for the img.ly photo editor's generated UI-state init hook (not served): registers the
// ground panel with UiState.
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

public class SDK_INIT_UI_STATE {
    public static void init() {
        UiState.addPanel(new PanelData(UiStateMenu.GROUND_TOOL_ID));
    }
}
