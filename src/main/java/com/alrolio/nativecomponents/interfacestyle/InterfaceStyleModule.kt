/*
 * Bridges JavaScript to the interface style preferences, posting each write and read to the UI
 * thread and resolving the promise from there.
 */
package com.alrolio.nativecomponents.interfacestyle

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

class InterfaceStyleModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "InterfaceStyle"

    @ReactMethod
    fun overrideStyle(style: String, promise: Promise) {
        // The promise resolves only after the style is stored and the night mode is applied.
        UiThreadUtil.runOnUiThread {
            InterfaceStylePreferences.overrideStyle(style)
            promise.resolve("")
        }
    }

    @ReactMethod
    fun getOverrideStyle(promise: Promise) {
        UiThreadUtil.runOnUiThread {
            promise.resolve(InterfaceStylePreferences.getOverrideStyle())
        }

    }
}
