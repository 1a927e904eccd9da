package com.alrolio.nativecomponents

import com.alrolio.MainActivity
import com.alrolio.drawevents.DrawEventsModule
import com.alrolio.nativecomponents.branded.BrandedAppsModule
import com.alrolio.nativecomponents.cellulardata.CellularDataModule
import com.alrolio.nativecomponents.i18n.WixRTLModule
import com.alrolio.nativecomponents.interfacestyle.InterfaceStyleModule
import com.alrolio.nativecomponents.restartmanager.RestartAppManager
import com.alrolio.nativecomponents.square.SquareReactModule
import com.alrolio.nativecomponents.storeReviewManager.StoreReviewModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The app's own native modules. */
class NativeComponentsPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
        DrawEventsModule(),
        BrandedAppsModule(reactContext),
        CellularDataModule(reactContext),
        WixRTLModule(reactContext),
        InterfaceStyleModule(reactContext),
        RestartAppManager(reactContext),
        StoreReviewModule(reactContext),
        SquareReactModule(reactContext).also { MainActivity.squarePosCallback.setSquarePosModule(it) },
    )

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
