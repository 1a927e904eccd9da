package com.dorterel.emitters

import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter

/**
 * Holds the bridge emitter for connection token events.
 */
object TokenEmitter : EmitterManager {
    private var emitter: EventEmitter? = null

    override fun setEmitter(emitter: EventEmitter?) {
        TokenEmitter.emitter = emitter
    }
}
