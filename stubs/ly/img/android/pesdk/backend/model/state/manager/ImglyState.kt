// Stand-in for the img.ly photo editor's ImglyState (not served): a model that a StateHandler
// binds and that publishes events through it.
package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.Feature
import ly.img.android.PESDK

open class ImglyState {
    var settingsHandler: StateHandler? = null
        private set

    open fun onBind(stateHandler: StateHandler) {
        settingsHandler = stateHandler
    }

    /** Publishes "Class.EVENT" to the listeners of the bound handler; unbound models publish nothing. */
    fun dispatchEvent(event: String) {
        settingsHandler?.dispatch(event)
    }

    /** Features follow the licence: without an accepted licence none is granted. */
    fun hasFeature(feature: Feature): Boolean = PESDK.hasFeature(feature)
}
