/*
 * Exposes RCTScannerView to React Native under the name "RCTScannerView". The manager creates one
 * view per JS element and forwards the scanMode and flashLightTurnedOn props to the view's
 * setters. It also registers "onCodeReadResult" as a direct event, so the view's events reach the
 * JS prop of that name.
 */
package com.reactlibrary.scanner

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class ScannerViewManager : SimpleViewManager<RCTScannerView>() {

    override fun getName(): String {
        return REACT_CLASS_NAME
    }

    override fun createViewInstance(reactContext: ThemedReactContext): RCTScannerView {
        return RCTScannerView(reactContext)
    }

    /**
     * If JS removes the prop, null arrives and the view keeps its last mode.
     */
    @ReactProp(name = "scanMode")
    fun setScanMode(view: RCTScannerView, scanMode: String?) {
        view.setScanMode(scanMode)
    }

    /**
     * Removing the prop sends false, which turns the flash off.
     */
    @ReactProp(name = "flashLightTurnedOn", defaultBoolean = false)
    fun setFlash(view: RCTScannerView, turnOn: Boolean) {
        view.switchFlashlight(turnOn)
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any>? {
        return MapBuilder.builder<String, Any>()
                .put("onCodeReadResult", MapBuilder.of("registrationName", "onCodeReadResult"))
                .build()
    }

    companion object {
        private const val REACT_CLASS_NAME = "RCTScannerView"
    }
}
