package com.fenvevo.merchant.reader.cardreader

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.model.readercommands.BaseReaderCommand
import com.fenvevo.reader.solo.SoloUsbReader
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** The app's link to its card reader: commands go out through it and answers come back to them. */
@Singleton
class ReaderCoreManager @Inject constructor(private val usbManager: UsbManager) {
    private var reader: SoloUsbReader? = null

    /** Opens the link to a USB reader; false when the device can't be opened. */
    fun connectUsb(device: UsbDevice): Boolean {
        reader = SoloUsbReader.open(usbManager, device)
        return reader != null
    }

    /** Sends the payload of [command]; its callback gets the answer, or an error without a reader. */
    fun send(command: BaseReaderCommand, payload: ByteArray) {
        val current = reader
        if (current == null) {
            command.callback.onError(CardReaderError.READER_NOT_CONNECTED)
            return
        }
        val answer = try {
            current.transceive(payload)
        } catch (e: IOException) {
            Log.w("Reader link lost: ${e.message}")
            reader = null
            command.callback.onError(CardReaderError.READER_NOT_CONNECTED)
            return
        }
        command.callback.onResponse(ReaderResponse(answer))
    }

    /** Drops the reader link. */
    fun reset() {
        reader = null
    }
}
