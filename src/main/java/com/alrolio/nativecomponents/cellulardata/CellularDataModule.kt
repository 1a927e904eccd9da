/*
 * Tells JavaScript whether a mobile network is connected by scanning the system's networks for the
 * first one whose type is mobile.
 */
package com.alrolio.nativecomponents.cellulardata

import android.content.Context
import android.net.ConnectivityManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

internal class CellularDataModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule() {

    override fun getName() = "CellularData"

    @ReactMethod
    fun isCellularDataEnabled(promise: Promise?) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?
        var isConnectedToMobile = false

        connectivityManager?.apply {
            // Only the first mobile network found is checked. If none exists, or the connectivity
            // service is unavailable, the promise gets false.
            allNetworks.firstNotNullOfOrNull { network ->
                connectivityManager.getNetworkInfo(network)?.takeIf { it.type == ConnectivityManager.TYPE_MOBILE }
            }
                    ?.apply {
                        isConnectedToMobile = isConnected
                    }
        }
        promise?.resolve(isConnectedToMobile)
    }
}
