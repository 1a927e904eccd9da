package com.fenvevo.merchant

import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeReset
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.plugandplay.UsbTransportListenerStub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The USB transport listener's forwarding and the reader types' Bluetooth capabilities. */
@RunWith(RobolectricTestRunner::class)
class ReaderTransportTest {
    @Test
    fun transportListenerForwardsReadySentAndErrors() {
        val events = mutableListOf<String>()
        val listener = UsbTransportListenerStub()
        listener.onTransportReady()
        listener.callback = object : UsbTransportListenerStub.UsbTransportCallback {
            override fun onTransportReady() { events += "ready" }
            override fun onMessageSent() { events += "sent" }
            override fun onError() { events += "error" }
        }
        listener.onTransportReady()
        listener.onReceive(byteArrayOf(1))
        listener.onMessageSent()
        listener.onTransportDisconnected()
        listener.onFatalTransportError()
        listener.onTransportError()
        assertEquals(listOf("ready", "sent", "error", "error"), events)
    }

    @Test
    fun onlySomeReadersCanResetOrTurnOffBluetooth() {
        assertEquals(setOf(Reader.Type.AIR, Reader.Type.THREE_G, Reader.Type.SOLO),
            Reader.Type.values().filter { it.canBluetoothBeReset() }.toSet())
        assertEquals(setOf(Reader.Type.THREE_G, Reader.Type.SOLO),
            Reader.Type.values().filter { it.canBluetoothBeTurnedOff() }.toSet())
    }
}
