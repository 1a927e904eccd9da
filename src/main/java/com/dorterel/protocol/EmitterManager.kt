package com.dorterel.protocol

/**
 * An emitter singleton that forwards its events through the EventEmitter it was given.
 */
interface EmitterManager {
    fun setEmitter(emitter: EventEmitter?)
}
