package com.fenvevo.merchant.reader.util

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import javax.inject.Inject

class ReaderOSUtils @Inject constructor() {

    /** The attached Solo if there is one, else any attached USB device, else null. */
    fun retrieveConnectedUsbDevice(context: Context): UsbDevice? {
        val devices = (context.getSystemService(Context.USB_SERVICE) as UsbManager).deviceList.values
        return devices.firstOrNull {
            it.vendorId == SoloUsbIdentifier.SOLO_VENDOR_ID && it.productId == SoloUsbIdentifier.SOLO_PRODUCT_ID
        } ?: devices.firstOrNull()
    }
}
