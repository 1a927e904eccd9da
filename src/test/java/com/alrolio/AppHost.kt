package com.alrolio

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import org.robolectric.Robolectric

/** Starts the app as the launcher does and hands out its modules; records promises and events. */
class AppHost {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val context: ReactContext =
        (activity.application as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext!!
    val events = mutableListOf<Pair<String, Any?>>()

    init {
        context.setJSModuleHandler { _, method, args ->
            if (method.name == "emit") events += args[0] as String to args[1]
            null
        }
        events.clear() // what the start sent before JS listened
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : NativeModule> module(name: String): T = context.getNativeModule(name) as T

    /** A promise that keeps what it was settled with: "resolve" or the reject code, and the value or message. */
    class Result {
        var outcome: String? = null
        var value: Any? = null
        val promise = PromiseImpl(
            { outcome = "resolve"; value = it.getOrNull(0) },
            { val e = it[0] as ReadableMap; outcome = e.getString("code"); value = e.getString("message") },
        )
    }
}
