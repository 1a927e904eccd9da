package com.dorterel.protocol

import com.facebook.react.bridge.WritableMap
import com.dorterel.model.EventName

/**
 * Sends an event to JavaScript. StripePosModule implements it; the emitter singletons forward
 * through it.
 */
interface EventEmitter {
    fun sendEvent(eventName: EventName, body: WritableMap)
}
