package com.dorterel.emitters

import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter

/**
 * Holds the bridge emitter for reader software update events.
 */
object UpdateEmitter : EmitterManager {
    private var emitter: EventEmitter? = null

    override fun setEmitter(emitter: EventEmitter?) {
        UpdateEmitter.emitter = emitter
    }
}
