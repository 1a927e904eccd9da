/*
 * Decides whether to try a USB connection to a Solo. The feature flag must be on, UsbManager must
 * list at least one device, and the first device with the Solo vendor and product IDs must have an
 * interface of the Solo class.
 */
package com.fenvevo.merchant.reader.helpers

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.base.common.featureflag.FeatureUtils
import javax.inject.Inject

open class SoloUsbIdentifier @Inject constructor(
    val context: Context,
    val manager: UsbManager,
    val featureUtils: FeatureUtils,
) {
    fun isSoloVendorAndProductId(device: UsbDevice): Boolean {
        return device.productId == SOLO_PRODUCT_ID && device.vendorId == SOLO_VENDOR_ID
    }

    fun isSoloInterface(device: UsbDevice, interfaceIndex: Int): Boolean {
        return device.getInterface(interfaceIndex).interfaceClass == SOLO_USB_INTERFACE_CLASS
    }

    private fun isSoloUsbInterfaceFound(): Boolean {
        // Only the first device that matches the IDs is inspected. If it lacks the interface, the
        // result is false, even when another matching device is attached.
        val soloDevice = manager.deviceList.values.firstOrNull {
            isSoloVendorAndProductId(it)
        } ?: return false
        repeat(soloDevice.interfaceCount) {
            if (isSoloInterface(soloDevice, it)) {
                return true
            }
        }
        return false
    }

    open fun isAnyUsbDeviceConnected() = manager.deviceList.isNotEmpty()

    open fun isEligibleToConnect(): Boolean {
        // Checks stop at the first failure, so the device list is never scanned while the flag is
        // off.
        if (!featureUtils.isFeatureEnabled("Solo over USB")) {
            return false
        }
        if (!isAnyUsbDeviceConnected()) {
            return false
        }
        return isSoloUsbInterfaceFound()
    }

    companion object {
        // Solo has a USB interface whose class is 255
        const val SOLO_PRODUCT_ID = 2
        const val SOLO_VENDOR_ID = 13403
        const val SOLO_USB_INTERFACE_CLASS = 255
    }
}
