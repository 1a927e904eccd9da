// Stand-in for the img.ly photo editor's tool panels (not served). Their views are the renderer's, not rebuilt: each panel
// keeps what the events it receives tell it.
package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.ui.model.state.UiStateMenu

class AdjustmentToolPanel : AbstractToolPanel() {
    var seekBarUpdates = 0
    var canUndo = false
    fun updateSeekBar() {
        seekBarUpdates++
    }
    fun onHistoryButtonStateChanged(state: HistoryState) {
        canUndo = state.hasUndoState()
    }
}

class BrushToolPanel : AbstractToolPanel() {
    var canUndo = false
    var historySaves = 0
    var colorUpdates = 0
    var layerOrderChanges = 0
    fun saveHistoryOnTouchEnd(menu: UiStateMenu) {
        historySaves++
    }
    fun updateColorItem() {
        colorUpdates++
    }
    fun onHistoryButtonStateChanged(state: HistoryState) {
        canUndo = state.hasUndoState()
    }
    fun onLayerOrderChange() {
        layerOrderChanges++
    }
}

class ColorOptionToolPanel : AbstractToolPanel() {
    var pipetteUpdates = 0
    fun setPipetteColor() {
        pipetteUpdates++
    }
}

class FrameOptionToolPanel : AbstractToolPanel() {
    var quickOptionsVisible = true
    var refreshes = 0
    var canUndo = false
    fun changeQuickOptionVisibility(menu: UiStateMenu) {
        quickOptionsVisible = menu.currentTool === this
    }
    fun refresh() {
        refreshes++
    }
    fun onHistoryChanged(state: HistoryState) {
        canUndo = state.hasUndoState()
    }
    fun updateSeekBarView() {
        refreshes++
    }
    fun onLayerOrderChange() {
        refreshes++
    }
}

class FrameToolPanel : AbstractToolPanel() {
    var aspectId: String? = null
    fun onAspectChange(settings: TransformSettings) {
        aspectId = settings.aspectId
    }
}
