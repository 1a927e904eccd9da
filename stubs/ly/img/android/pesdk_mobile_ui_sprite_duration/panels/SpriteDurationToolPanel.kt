// Stand-in for the img.ly photo editor's sprite duration panel (not served; a video editor panel): keeps what its events tell it.
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels

import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class SpriteDurationToolPanel : AbstractToolPanel() {
    var settingsChanges = 0
    var playStateChanges = 0
    var canUndo = false
    fun onSettingsChangedEvents() {
        settingsChanges++
    }
    fun onPlayStateChanged() {
        playStateChanges++
    }
    fun onMenuChanged(state: HistoryState) {
        canUndo = state.hasUndoState()
    }
}
