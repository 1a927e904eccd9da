package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice

/** Reacts to USB devices being attached and detached. */
interface UsbPlugAndPlay {
    fun handleSoloUsbDisconnection(usbDevice: UsbDevice)
    fun isSolo(usbDevice: UsbDevice): Boolean
    fun startSoloUsbConnection(usbDevice: UsbDevice)
}
