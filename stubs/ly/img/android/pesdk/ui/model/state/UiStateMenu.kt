// Stand-in for the img.ly photo editor's menu state (not served): the stack of open tools above the ground tool, and the
// button events the editor listens to.
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class UiStateMenu : ImglyState() {
    private val stack = ArrayList<Pair<PanelData, AbstractToolPanel?>>().apply { add(PanelData(GROUND_TOOL_ID) to null) }

    val groundToolId: String get() = GROUND_TOOL_ID
    val currentPanelData: PanelData get() = stack.last().first
    val currentTool: AbstractToolPanel? get() = stack.last().second
    var selectedLayerId: String? = null
        private set

    /** Opens a tool above the current one. */
    fun openTool(panel: PanelData, tool: AbstractToolPanel?) {
        stack.add(panel to tool)
        dispatchEvent("UiStateMenu.ENTER_TOOL")
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    fun openMainMenu() {
        while (stack.size > 1) stack.removeAt(stack.size - 1)
        dispatchEvent("UiStateMenu.LEAVE_TOOL")
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    fun onLayerListSettingsChanged(settings: LayerListSettings) {
        selectedLayerId = settings.selectedLayerId
    }

    fun notifySaveClicked() = dispatchEvent("UiStateMenu.SAVE_CLICKED")
    fun notifyCloseClicked() = dispatchEvent("UiStateMenu.CLOSE_CLICKED")

    fun notifyAcceptClicked() {
        dispatchEvent("UiStateMenu.ACCEPT_CLICKED")
        leave("UiStateMenu.LEAVE_TOOL")
    }

    fun notifyCancelClicked() {
        dispatchEvent("UiStateMenu.CANCEL_CLICKED")
        leave("UiStateMenu.LEAVE_AND_REVERT_TOOL")
    }

    private fun leave(event: String) {
        if (stack.size > 1) stack.removeAt(stack.size - 1)
        dispatchEvent(event)
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    companion object {
        const val GROUND_TOOL_ID = "imgly_tool_mainmenu"
    }
}
