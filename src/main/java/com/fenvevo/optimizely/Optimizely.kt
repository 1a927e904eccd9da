package com.fenvevo.optimizely

import android.os.Bundle

/** Remote feature flags and experiment tracking. */
interface Optimizely {
    fun isEnabled(): Boolean
    fun boolForIdentifier(identifier: String): Boolean
    fun longForIdentifier(identifier: String): Long?
    fun doubleForIdentifier(identifier: String): Double?
    fun stringForIdentifier(identifier: String): String?
    fun fetch(timeout: Long)
    fun flush()
    fun setEnabled(enabled: Boolean)
    fun cachedBoolForIdentifier(identifier: String): Boolean
    fun cachedLongForIdentifier(identifier: String): Long?
    fun cachedDoubleForIdentifier(identifier: String): Double?
    fun cachedStringForIdentifier(identifier: String): String?
    fun clearCache()
    fun setUserID(userId: String?)
    fun setUserProperty(name: String, value: String?)
    fun setUserProperties(properties: Bundle)
    fun setSuperProperties(properties: Bundle)
    fun setCurrentScreen(screenName: String)
    fun setCurrentScreen(screenName: String, bundle: Bundle?)
    fun trackEvent(eventName: String, attributes: Bundle?)
}
