package com.dorterel.emitters

import com.dorterel.emptyEventBody
import com.dorterel.model.EventName
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter

/**
 * Same singleton pattern as DiscoveryEmitter: sends are skipped silently until an emitter is set.
 */
object GeneralEmitter : EmitterManager {
    private var emitter: EventEmitter? = null

    override fun setEmitter(emitter: EventEmitter?) {
        GeneralEmitter.emitter = emitter
    }

    // Reports that the terminal is ready
    fun onInitialized() {
        emitter?.sendEvent(EventName.onInitialized, emptyEventBody())
    }
}
