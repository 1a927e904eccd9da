/*
 * Passes storage changes and a readiness signal to the React Native JavaScript side as device
 * events. If an event can't be sent, it records the key as pending in Storage instead.
 * emitSetEvent and emitRemoveEvent both go through emitEvent, which builds the payload map and
 * calls emit. emit looks up a live React context from the application on each call and reports
 * whether it found one.
 */
package com.garlanex.emitter

import android.content.Context
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.soloader.SoLoader
import com.garlanex.storage.Storage

class EventEmitter(private val context: Context) : IEventEmitter {

    fun emitInitializedEvent() {
        // The readiness event has no payload, and its result is ignored, so nothing is recorded as
        // pending if React isn't running yet.
        emit("SharedStorage_onReady", null)
    }

    override fun emitSetEvent(key: String, value: String) {
        emitEvent(key, value)
    }

    override fun emitRemoveEvent(key: String) {
        // A removal goes out as the same SharedStorage_onSet event with no value entry, so
        // listeners tell it apart by the missing value.
        emitEvent(key, null)
    }

    private fun emitEvent(key: String, value: String?) {
        val isEmitted = try {
            // WritableNativeMap is backed by native code, so when SoLoader isn't initialized the
            // event counts as not emitted and no map is built.
            if (SoLoader.isInitialized()) {
                val keyValue = WritableNativeMap()
                keyValue.putString("key", key)
                if (value != null) {
                    keyValue.putString("value", value)
                }
                emit("SharedStorage_onSet", keyValue)
            } else false
        } catch (e: ExceptionInInitializerError) {
            // A failing native class initialization or an illegal bridge state also count as not
            // emitted.
            false
        } catch (e: IllegalStateException) {
            false
        }
        if (!isEmitted) {
            // Only the key is stored as pending; the value is not kept.
            Storage(context).addPendingEventKey(key)
        }
    }

    /**
     * Get React Context from the application context
     */
    private fun getReactContext(context: Context): ReactContext? {
        val applicationContext = context.applicationContext
        if (applicationContext !is ReactApplication) {
            return null
        }

        // Each check returns null rather than creating a React instance: no host, or no instance
        // yet.
        val host = applicationContext.reactNativeHost ?: return null

        if (!host.hasInstance()) {
            return null
        }

        val instanceManager = host.reactInstanceManager
        return instanceManager.currentReactContext
    }

    /**
     * Emit event to React Native
     */
    private fun emit(event: String, map: WritableMap?): Boolean {
        val context = getReactContext(context)
        val nonNullContext = context ?: return false
        // Returns true once a context exists, even if getJSModule gives null and nothing is
        // actually sent.
        nonNullContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(event, map)
        return true
    }
}
