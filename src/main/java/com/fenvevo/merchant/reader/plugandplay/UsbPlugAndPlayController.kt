/*
 * Starts a USB connection when a Solo card reader is plugged in, and reports the outcome with a
 * toast. Unplugging the reader shows a "disconnected" toast instead. Both paths stay silent unless
 * two feature flags are on and the app is the register app. On connection, the device must also
 * pass the identifier's eligibility check and then the permission check, which runs in a coroutine
 * before the connect use case. The result then goes to UsbPlugAndPlayToastHelper, which switches
 * to the main thread itself, so this class launches everything on the IO dispatcher.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayToastHelper.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

class UsbPlugAndPlayController @Inject constructor(
    private val featureUtils: FeatureUtils,
    private val configProvider: ConfigProvider,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val toastHelper: UsbPlugAndPlayToastHelper,
    private val connectUSBCardReaderUseCase: ConnectUSBCardReaderUseCase,
    private val checkUsbPermissionsUseCase: CheckUsbPermissionsUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : UsbPlugAndPlay {

    /**
     * SupervisorJob keeps one failed connection or toast job from cancelling the scope, so later
     * launches still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    private fun isSoloPlugAndPlayEnabled(): Boolean {
        val plugAndPlayEnabled = featureUtils.isFeatureEnabled("Solo Plug and Play")
        val soloOverUsbEnabled = featureUtils.isFeatureEnabled("Solo over USB")
        val registerApp = configProvider.isRegisterApp
        // All three must be true: with both flags on but the register app config false, the result
        // is false and nothing happens.
        return plugAndPlayEnabled && soloOverUsbEnabled && registerApp
    }

    /**
     * When receiving Success shows Toast with successful connection state of the Solo over USB.
     * When receiving Failure shows Toast with connection error message.
     */
    private suspend fun showUserNotification(result: Result<*>) {
        // Only success or failure is used; the value or exception inside the Result is ignored.
        val state = if (result.isSuccess) {
            ConnectionState.USB_CONNECTION_SUCCESSFUL
        } else {
            ConnectionState.USB_CONNECTION_FAILED
        }
        toastHelper.showToast(state)
    }

    /**
     * Shows the "disconnected" Toast.
     */
    override fun handleSoloUsbDisconnection(usbDevice: UsbDevice) {
        // The disconnection toast uses the same gate as connection, so it never appears when plug
        // and play is off.
        if (!isSoloPlugAndPlayEnabled()) return
        coroutineScope.launch {
            toastHelper.showToast(ConnectionState.USB_DISCONNECTED)
        }
    }

    override fun isSolo(usbDevice: UsbDevice): Boolean {
        return soloUsbIdentifier.isSoloVendorAndProductId(usbDevice)
    }

    override fun startSoloUsbConnection(usbDevice: UsbDevice) {
        if (!isSoloPlugAndPlayEnabled()) {
            return
        }

        // This second check runs on the calling thread before any coroutine starts, so an
        // ineligible device costs no launch.
        if (!soloUsbIdentifier.isEligibleToConnect()) {
            return
        }

        coroutineScope.launch {
            // The permission check runs inside the coroutine; if it fails, the job ends without
            // any toast.
            val hasPermission = checkUsbPermissionsUseCase.invoke(usbDevice)
            if (!hasPermission) {
                return@launch
            }

            // The connect use case is called without the device, and its Result alone picks the
            // success or failure toast.
            showUserNotification(connectUSBCardReaderUseCase())
        }
    }
}
