// Stand-in for the img.ly photo editor's stateHandlerResolve (not served): a property delegate
// that takes a model from the bound StateHandler on first read.
package ly.img.android.pesdk.backend.model.state.manager

import kotlin.reflect.KProperty

interface StateHandlerBindable {
    val stateHandler: StateHandler
}

class StateHandlerResolver<T>(private val type: Class<T>) {
    private var value: T? = null

    operator fun getValue(thisRef: StateHandlerBindable, property: KProperty<*>): T =
        value ?: thisRef.stateHandler.getStateModel(type).also { value = it }
}

inline fun <reified T> stateHandlerResolve() = StateHandlerResolver(T::class.java)
