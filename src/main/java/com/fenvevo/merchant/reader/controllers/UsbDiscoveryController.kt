/*
 * Looks for a connected USB reader and reports the outcome as events on the event bus. discover
 * refreshes the stored device and checks two cases in order. With no USB device it posts
 * NO_USB_DEVICE, and with a device that is not eligible it posts NO_SOLO_USB_DEVICE. Otherwise it
 * checks permission on an IO coroutine and posts UsbConnectionEvent or PERMISSION_DENIED.
 * isPermissionGranted refreshes the same device field and queries UsbManager directly.
 */
package com.fenvevo.merchant.reader.controllers

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import androidx.annotation.VisibleForTesting
import com.fenvevo.android.logging.Log
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions
import com.fenvevo.merchant.reader.util.ReaderOSUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class UsbDiscoveryController @Inject constructor(
    private val context: Context,
    private val usbManager: UsbManager,
    private val eventBusWrapper: EventBusWrapper,
    private val readerOsUtils: ReaderOSUtils,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val checkUsbPermissionsUseCase: CheckUsbPermissions,
    dispatcherProvider: CoroutinesDispatcherProvider,
) {

    @VisibleForTesting
    var device: UsbDevice? = readerOsUtils.retrieveConnectedUsbDevice(context)

    /**
     * SupervisorJob keeps one failed permission check from cancelling the scope, so later discover
     * calls can still launch. The io dispatcher keeps the check off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    private fun handleUsbPermission() {
        // The device is captured before launching, so a later refresh of the field does not change
        // which device this coroutine checks. A null device posts no event at all.
        device?.let { device ->
            coroutineScope.launch {
                val granted = checkUsbPermissionsUseCase(device)

                if (granted) {
                    eventBusWrapper.postEvent(UsbConnectionEvent())
                } else {
                    eventBusWrapper.postEvent(
                        UsbConnectionFailedEvent(
                            UsbConnectionFailedEvent.Reason.PERMISSION_DENIED,
                        ),
                    )
                }
            }
        }
    }

    fun discover() {
        device = readerOsUtils.retrieveConnectedUsbDevice(context)

        // The generic connection check comes first, so a missing device is reported as
        // NO_USB_DEVICE and never as NO_SOLO_USB_DEVICE.
        if (!soloUsbIdentifier.isAnyUsbDeviceConnected()) {
            eventBusWrapper.postEvent(
                UsbConnectionFailedEvent(
                    UsbConnectionFailedEvent.Reason.NO_USB_DEVICE,
                ),
            )
        } else if (!soloUsbIdentifier.isEligibleToConnect()) {
            Log.w("UsbDevice plugged in is not Solo")

            eventBusWrapper.postEvent(
                UsbConnectionFailedEvent(
                    UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE,
                ),
            )
        } else {
            handleUsbPermission()
        }
    }

    fun isPermissionGranted(): Boolean {
        // With nothing plugged in, this returns false without refreshing the device or asking
        // UsbManager.
        if (!soloUsbIdentifier.isAnyUsbDeviceConnected()) {
            return false
        }

        device = readerOsUtils.retrieveConnectedUsbDevice(context)

        return usbManager.hasPermission(device)
    }
}
