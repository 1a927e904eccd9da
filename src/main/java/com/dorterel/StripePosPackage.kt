/*
 * Registers StripePosModule with React Native and keeps the instance it creates, so the host's
 * permission results can be forwarded to it. createNativeModules must run before
 * onRequestPermissionsResult; until then the stored module is null and results are dropped.
 */
package com.dorterel

import android.content.pm.PackageManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import java.util.Arrays

class StripePosPackage : ReactPackage {
    /**
     * Holds the most recently created module and is replaced whenever createNativeModules runs
     * again.
     */
    private var stripeModule: StripePosModule? = null

    override fun createViewManagers(
        reactContext: ReactApplicationContext,
    ): List<ViewManager<*, *>> {
        return listOf()
    }

    override fun createNativeModules(
        reactContext: ReactApplicationContext,
    ): List<NativeModule> {
        return StripePosModule(reactContext).apply { stripeModule = this }.let { Arrays.asList<NativeModule>(it) }
    }

    /**
     * Only results with REQUEST_CODE_POS_STRIPE are handled. A fully granted set retries initSdk,
     * and anything else, including an empty result from an interrupted request, reports location
     * as off.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode == StripePosModule.REQUEST_CODE_POS_STRIPE) {
            // Denied results are negative, so a zero sum means every permission was granted
            if (grantResults.isNotEmpty() && grantResults.sum() == PackageManager.PERMISSION_GRANTED) {
                stripeModule?.initSdk()
                return
            }
            stripeModule?.onPermissionDenied()
        }
    }
}
