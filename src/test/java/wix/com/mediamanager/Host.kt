package wix.com.mediamanager

import android.os.Looper
import com.alrolio.MainActivity
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import android.view.View
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.InvocationHandler

/** The app as JS sees it: MainActivity started, modules called by name, events recorded. */
class Host {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val manager = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager
    val context = manager.currentReactContext as ReactApplicationContext
    val events = mutableListOf<Pair<String, Any?>>()

    init {
        context.setJSModuleHandler(InvocationHandler { _, method, args ->
            when (method.name) {
                "emit" -> events += args[0] as String to args.getOrNull(1)
                "receiveEvent" -> events += args[1] as String to args[2]
            }
            null
        })
    }

    /** Outcome of a promise: "resolve" with the value, or "reject" with the {code, message} map. */
    class Outcome { var kind: String? = null; var value: Any? = null }

    /** Calls the module's @ReactMethod with JS values (maps become ReadableMaps) and a promise, then settles. */
    fun call(module: String, method: String, vararg args: Any?): Outcome {
        val target = context.getNativeModule(module)!!
        val m = target.javaClass.methods.first { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
        val outcome = Outcome()
        val promise = PromiseImpl(
            Callback { v -> outcome.kind = "resolve"; outcome.value = v.getOrNull(0) },
            Callback { v -> outcome.kind = "reject"; outcome.value = v[0] })
        @Suppress("UNCHECKED_CAST")
        val values = args.map { if (it is Map<*, *>) Arguments.makeNativeMap(it as Map<String, Any>) else it }
        m.invoke(target, *(if (m.parameterTypes.last() == Promise::class.java) values + promise else values).toTypedArray())
        idle()
        return outcome
    }

    /** Creates the view of the named manager in the activity and sets its props. */
    @Suppress("UNCHECKED_CAST")
    fun view(name: String, props: Map<String, Any>): View {
        val vm = manager.viewManagers.first { it.name == name } as ViewManager<View, *>
        val view = vm.createView(ThemedReactContext(context, activity))
        activity.addContentView(view, ViewGroup.LayoutParams(-1, -1))
        vm.updateProperties(view, Arguments.makeNativeMap(props))
        idle()
        return view
    }

    fun idle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

fun Host.Outcome.code() = (value as ReadableMap).getString("code")
