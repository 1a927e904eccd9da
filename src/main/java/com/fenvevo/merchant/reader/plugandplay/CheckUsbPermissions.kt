package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice

/** Whether the app may talk to the device. */
interface CheckUsbPermissions {
    suspend operator fun invoke(usbDevice: UsbDevice): Boolean
}
