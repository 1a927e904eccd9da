package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

/**
 * The state of the UI.
 */
class UiState : ImglyState() {

    /**
     * Holds only the panel id; the title is looked up on each getTitle call, so titles registered
     * later are still found.
     */
    private var toolState: String? = null

    /**
     * Null when no tool state has been set or no title is registered under the current panel id.
     */
    fun getTitle(): TitleData? {
        return toolState?.let {
            titles[it]
        }
    }

    fun setToolState(menuState: UiStateMenu) {
        toolState = menuState.currentPanelData.id
    }

    companion object {
        /**
         * Companion-level, so these registrations are shared by every UiState instance.
         */
        private var titles = ConfigMap(TitleData::class.java)
        private var panels = ConfigMap(PanelData::class.java)

        /**
         * With this function you can register a new [TitleData] that can be used as a title.
         */
        @JvmStatic
        fun addTitle(title: TitleData) = titles.add(title)

        /**
         * With this function you can register a new [PanelData].
         */
        @JvmStatic
        fun addPanel(panel: PanelData) = panels.add(panel)

        /**
         * The [PanelData] that is associated with the [id]
         */
        fun getPanelData(id: String): PanelData? {
            return panels[id]
        }
    }
}
