/*
 * Passes transport readiness, sent-message and error events on to an optional callback, and
 * ignores the other listener events.
 */
package com.fenvevo.merchant.reader.plugandplay

import com.fenvevo.reader.core.pinplus.transport.TransportListener
import com.fenvevo.reader.core.utils.HexUtils

class UsbTransportListenerStub : TransportListener {

    /**
     * Set this before the transport starts; while it is null, the safe calls drop every event.
     */
    var callback: UsbTransportCallback? = null

    override fun onReceive(bytes: ByteArray?) {
        HexUtils.bsToString(bytes)
    }

    override fun onMessageSent() {
        callback?.onMessageSent()
    }

    fun onTransportError() {
        callback?.onError()
    }

    override fun onTransportReady() {
        callback?.onTransportReady()
    }

    override fun installInitTimeout() {
        // Not used by this stub
    }

    override fun cancelInitTimeout() {
        // Not used by this stub
    }

    override fun onTransportDisconnected() {
        // Not used by this stub
    }

    /**
     * Fatal errors and onTransportError both call onError, so the callback cannot tell them apart.
     */
    override fun onFatalTransportError() {
        callback?.onError()
    }

    override fun onReaderSleeping(isSleeping: Boolean) {
        // Not used by this stub
    }

    interface UsbTransportCallback {
        fun onTransportReady()
        fun onMessageSent()
        fun onError()
    }
}
