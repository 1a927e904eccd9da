/*
 * Exposes SharedStorageModule to React Native as this package's only native module, with no view
 * managers, building a new module for each ReactApplicationContext it is given.
 */
package com.garlanex

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class SharedStoragePackage : ReactPackage {
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return emptyList()
  }

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return listOf(SharedStorageModule(reactContext))
  }
}
