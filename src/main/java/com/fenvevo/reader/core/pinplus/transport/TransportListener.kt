package com.fenvevo.reader.core.pinplus.transport

/** Events of the transport (USB or Bluetooth) that carries reader messages. */
interface TransportListener {
    fun onReceive(bytes: ByteArray?)
    fun onMessageSent()
    fun onTransportReady()
    fun installInitTimeout()
    fun cancelInitTimeout()
    fun onTransportDisconnected()
    fun onFatalTransportError()
    fun onReaderSleeping(isSleeping: Boolean)
}
