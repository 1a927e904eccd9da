// Stand-in for the Solo card reader and its built-in printer, attached over USB (a device, not
// rebuilt): it answers each transfer command from the bytes sent, as the reader's SECPP endpoint
// would. A status query finds the printer ready; print blocks are collected, and the last one
// succeeds only when the blocks add up to the size that the first announced.
package com.fenvevo.reader.solo

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import java.io.IOException

class SoloUsbReader private constructor(
    private val usbManager: UsbManager,
    private val device: UsbDevice,
) {
    private var announcedSize = -1
    private var receivedSize = 0

    /** Sends one command and returns the reader's answer; throws when the reader is unplugged. */
    fun transceive(message: ByteArray): ByteArray {
        if (usbManager.deviceList.values.none { it.deviceName == device.deviceName }) {
            throw IOException("Solo is not attached")
        }
        val isTransfer = message.size >= 11 && u8(message, 4) == 0x1E && u16(message, 0) == message.size - 3
        if (!isTransfer) return answer(message, 0x6D00, 0xFFFF)
        val data = message.copyOfRange(11, message.size)
        return when (u8(message, 9)) {
            0x03 -> answer(message, 0x0000, 0x0000)
            0x01 -> answer(message, 0x0000, printBlock(data))
            else -> answer(message, 0x6A86, 0xFFFF)
        }
    }

    private fun printBlock(data: ByteArray): Int {
        var block = data
        if (announcedSize < 0) {
            if (block.size < 3) return 0xFFFF
            announcedSize = u16(block, 1)
            receivedSize = 0
            block = block.copyOfRange(3, block.size)
        }
        val isLast = receivedSize + block.size - 1 == announcedSize && block.last() == 0xFF.toByte()
        receivedSize += if (isLast) block.size - 1 else block.size
        if (!isLast && receivedSize < announcedSize) return 0x0000
        val printed = receivedSize == announcedSize
        announcedSize = -1
        return if (printed) 0x0000 else 0xFFFF
    }

    /** 20 header bytes (the command's header echoed), SECPP status, command index, endpoint status. */
    private fun answer(command: ByteArray, secppStatus: Int, endpointStatus: Int): ByteArray {
        val header = ByteArray(20)
        command.copyInto(header, endIndex = minOf(command.size, 9))
        return header + bytes(secppStatus) + bytes(1) + bytes(endpointStatus)
    }

    private fun bytes(value: Int) = byteArrayOf((value shr 8).toByte(), value.toByte())
    private fun u8(b: ByteArray, i: Int) = b[i].toInt() and 0xFF
    private fun u16(b: ByteArray, i: Int) = (u8(b, i) shl 8) or u8(b, i + 1)

    companion object {
        /** The reader link, when the device is a Solo and the app holds its USB permission. */
        fun open(usbManager: UsbManager, device: UsbDevice): SoloUsbReader? =
            if (device.vendorId == 13403 && device.productId == 2 && usbManager.hasPermission(device)) {
                SoloUsbReader(usbManager, device)
            } else {
                null
            }
    }
}
