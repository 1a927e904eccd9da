package com.fenvevo.merchant.reader.tracking.stub

import android.os.Bundle

import com.fenvevo.optimizely.Optimizely

import javax.inject.Inject

/**
 * Every lookup answers as if no flag exists: booleans are false and numbers and strings null.
 * Callers must treat these as absent values.
 */
class OptimizelyStub @Inject constructor() : Optimizely {

    /**
     * Always false; isEnabled is false too, and setEnabled cannot change either.
     */
    val isInitialized: Boolean
        get() = false
    override fun isEnabled(): Boolean = false
    override fun boolForIdentifier(identifier: String): Boolean = false
    override fun longForIdentifier(identifier: String): Long? = null
    override fun doubleForIdentifier(identifier: String): Double? = null
    override fun stringForIdentifier(identifier: String): String? = null
    override fun fetch(timeout: Long) {
        // no Optimizely in this variant
    }

    override fun flush() {
        // no Optimizely in this variant
    }

    override fun setEnabled(enabled: Boolean) {
        // no Optimizely in this variant
    }

    /**
     * Cached lookups return the same as the live ones, so fetch and clearCache have nothing to
     * change.
     */
    override fun cachedBoolForIdentifier(identifier: String): Boolean = false
    override fun cachedLongForIdentifier(identifier: String): Long? = null
    override fun cachedDoubleForIdentifier(identifier: String): Double? = null
    override fun cachedStringForIdentifier(identifier: String): String? = null
    override fun clearCache() {
        // no Optimizely in this variant
    }

    override fun setUserID(userId: String?) {
        // no Optimizely in this variant
    }

    override fun setUserProperty(name: String, value: String?) {
        // no Optimizely in this variant
    }

    override fun setUserProperties(properties: Bundle) {
        // no Optimizely in this variant
    }

    override fun setSuperProperties(properties: Bundle) {
        // no Optimizely in this variant
    }

    val userId: String?
        get() = null

    override fun setCurrentScreen(screenName: String) {
        // no Optimizely in this variant
    }

    override fun setCurrentScreen(screenName: String, bundle: Bundle?) {
        // no Optimizely in this variant
    }

    fun setUserAttributes(userAttributes: Map<String, Any?>) {
        // no Optimizely in this variant
    }

    fun setUserAttribute(key: String, value: Any?) {
        // no Optimizely in this variant
    }

    fun clearUserAttributes() {
        // no Optimizely in this variant
    }

    override fun trackEvent(eventName: String, attributes: Bundle?) {
        // no Optimizely in this variant
    }

    /**
     * The handler is never stored or called, so no config update ever reaches it.
     */
    fun subscribeToConfigUpdates(key: String, handler: () -> Unit) {
        // no Optimizely in this variant
    }

    fun unsubscribeFromConfigUpdates(key: String) {
        // no Optimizely in this variant
    }
}
