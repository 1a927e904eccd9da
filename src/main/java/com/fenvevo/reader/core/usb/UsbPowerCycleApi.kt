package com.fenvevo.reader.core.usb

/** Switches the USB port's power off and on again, to wake an attached reader. */
interface UsbPowerCycleApi {
    fun runUsbPowerCycle(): Boolean
}
