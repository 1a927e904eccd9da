package com.fenvevo.merchant.reader.events

/** A Solo reader on USB may be connected: it is there and the app holds the permission. */
class UsbConnectionEvent

/** USB discovery found no reader it may connect to. */
data class UsbConnectionFailedEvent(val reason: Reason) {
    enum class Reason {
        PERMISSION_DENIED,
        NO_USB_DEVICE,
        NO_SOLO_USB_DEVICE
    }
}
