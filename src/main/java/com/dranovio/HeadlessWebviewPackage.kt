/*
 * Registers the headless WebView bridge with React Native, supplying one native module and no view
 * managers.
 */
package com.dranovio

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class HeadlessWebviewPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext) = mutableListOf<NativeModule>(
        HeadlessWebviewModule(reactContext)
    )

    override fun createViewManagers(reactContext: ReactApplicationContext) = mutableListOf<ViewManager<*, *>>()
}
