/*
 * Pairs a listener with the config that registered it through weak references, so neither is kept
 * alive. The item is dead once either one is collected.
 */
package com.garlanex.config

import java.lang.ref.WeakReference

internal class OnConfigUpdateListenerItem(listener: OnConfigUpdateListener, config: Config) {
    val listenerRef = WeakReference(listener)
    val configRef = WeakReference(config)

    fun isDead(): Boolean {
        return (listenerRef.get() == null) || (configRef.get() == null)
    }

    fun isEqual(listener: OnConfigUpdateListener, config: Config): Boolean {
        return (listenerRef.get() == listener) && (configRef.get() == config)
    }
}
