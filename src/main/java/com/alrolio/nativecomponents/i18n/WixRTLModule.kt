/*
 * Lets JavaScript save the right-to-left flag through the shared i18n store. The write is
 * committed synchronously, and nothing is returned.
 */
package com.alrolio.nativecomponents.i18n

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class WixRTLModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    override fun getName() = "WixRTLModule"

    @ReactMethod
    fun saveRTL(rtl: Boolean) {
        WixI18n.saveRTL(reactApplicationContext, rtl)

    }
}
