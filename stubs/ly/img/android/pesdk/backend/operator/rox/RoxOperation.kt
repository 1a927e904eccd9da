// Stand-in for the img.ly photo editor's rox operation base (not served): one step of the export chain; it asks its source
// for a texture and renders its own. GL objects are made on first use after setup.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResult
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI
import kotlin.reflect.KProperty

abstract class RoxOperation : StateHandlerBindable {
    private var handler: StateHandler? = null
    override val stateHandler: StateHandler get() = handler ?: throw IllegalStateException("not bound")
    var source: RoxOperation? = null
    var isDirty = true
        private set
    private var isSetup = false

    open val estimatedMemoryConsumptionFactor: Float = 1f

    fun bindStateHandler(stateHandler: StateHandler) {
        handler = stateHandler
        stateHandler.registerSettingsEventListener(this)
    }

    open fun setup() {}

    open fun flagAsDirty() {
        isDirty = true
    }

    /** Runs this step for the request and returns its result. */
    fun render(request: RequestI): SourceResultI {
        if (!isSetup) {
            isSetup = true
            setup()
        }
        val result = SourceResult()
        doOperation(request as? Requested ?: Request(request.width, request.height), result)
        isDirty = false
        return result
    }

    open fun requestSourceAnswer(requestI: RequestI): SourceResultI = source?.render(requestI) ?: SourceResult(null, false)

    open fun requestSourceAsTextureOrNull(requestI: RequestI): GlTexture? = requestSourceAnswer(requestI).texture

    fun requestSourceAsTexture(request: Request): GlTexture =
        requestSourceAsTextureOrNull(request) ?: throw IllegalStateException("source has no texture")

    abstract fun doOperation(requested: Requested, result: ResultI)

    /** A value made on first read, once the GL context exists. */
    class SetupInit<T>(private val init: () -> T) {
        private var value: Any? = UNSET

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (value === UNSET) value = init()
            return value as T
        }

        private object UNSET
    }
}
