package com.garlanex.emitter

interface IEventEmitter {
    fun emitSetEvent(key: String, value: String)

    fun emitRemoveEvent(key: String)
}
