/*
 * Sends webview events to JavaScript through React Native's global device event emitter. Each
 * public emit method picks the JS event name from EventNames and hands it to the private emit,
 * which wraps the view id and the data in one map. The companion's eventNamesMap pairs each
 * constant's name with its JS event string, such as "OnError" with the OnError string.
 */
package com.dranovio

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import org.json.JSONObject
import java.util.EnumMap
import java.util.EnumSet

class EventEmitter(private val reactContext: ReactContext) {

    companion object {
        /**
         * Each constant holds the exact event name that JS listeners must subscribe to; the
         * constant itself never reaches JS, only its string.
         */
        enum class EventNames(val eventName: String) {
            OnMessage("WixHeadlessWebview.OnMessage.Event"),
            OnError("WixHeadlessWebview.OnError.Event"),
            OnLoadStart("WixHeadlessWebview.OnLoadStart.Event"),
            OnLoadProgress("WixHeadlessWebview.onLoadProgress.Event")
        }

        // Enum constant name to JS event name
        val eventNamesMap = EnumMap(EnumSet.allOf(EventNames::class.java)
                .associateWith { eventName -> eventName.eventName })
                .map { entry -> entry.key.toString() to entry.value }.toMap()
    }

    fun emitOnMessage(viewId: Int, data: Any?) {
        emit(EventNames.OnMessage.eventName, viewId, data)
    }

    fun emitOnError(viewId: Int, data: Any?) {
        emit(EventNames.OnError.eventName, viewId, data)
    }

    fun emitOnLoadStart(viewId: Int, data: Any?) {
        emit(EventNames.OnLoadStart.eventName, viewId, data)
    }

    fun emitOnLoadProgress(viewId: Int, data: Any?) {
        emit(EventNames.OnLoadProgress.eventName, viewId, data)
    }

    /**
     * Builds a two-key payload, viewId and data, and sends it to every JS listener of eventName,
     * so listeners must filter on viewId to find their own view.
     */
    private fun emit(eventName: String, viewId: Int, data: Any?) {
        val payload: WritableMap = Arguments.createMap()
        // Device events are not bound to a view, so the id in the payload is the only way to route
        // an event to one webview.
        payload.putInt("viewId", viewId)
        // data is always sent as a string, a map as its JSON. A null becomes the text "null", which
        // JS cannot tell apart from a real "null" string.
        payload.putString("data", if (data is ReadableMap) JSONObject(data.toHashMap()).toString() else data?.toString() ?: "null")
        // The JS module is looked up on each call rather than held, so emitting depends on the
        // context's JS instance at that moment.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, payload)
    }
}
