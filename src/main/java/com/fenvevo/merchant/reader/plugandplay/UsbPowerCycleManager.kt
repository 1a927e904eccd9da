package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import android.hardware.usb.UsbManager
import androidx.annotation.VisibleForTesting
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.reader.core.usb.UsbPowerCycleApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileWriter
import java.io.IOException
import javax.inject.Inject

class UsbPowerCycleManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configProvider: ConfigProvider
) : UsbPowerCycleApi {

    private companion object {
        // Writing CONTENT_TO_WRITE to this file triggers the PD power cycle
        const val POWER_CYCLE_PD_FILE_PATH =
            "/sys/devices/platform/soc@0/30800000.bus/30a30000.i2c/i2c-1/1-0008/power_cycle_pd"
        const val CONTENT_TO_WRITE = "1"
    }

    private fun isPowerCycleEligible(): Boolean {
        // Only the register app is allowed to run the USB power cycle
        if (!configProvider.isRegisterApp) return false

        // Power cycle only runs when no USB device is connected
        return !isUsbDeviceConnected()
    }

    /**
     * Any attached device, not only a reader, makes the list non-empty and blocks the power cycle.
     */
    private fun isUsbDeviceConnected(): Boolean {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val usbDevices = usbManager.deviceList
        return usbDevices.isNotEmpty()
    }

    /**
     * Opens a FileWriter for the given file.
     */
    @VisibleForTesting
    @Throws(IOException::class)
    fun getFileWriter(file: File): FileWriter = FileWriter(file)

    /**
     * Runs the PD power cycle by writing to the power cycle file.
     */
    override fun runUsbPowerCycle(): Boolean {
        // Returns false both when not eligible and when the write fails, so callers cannot tell
        // the two apart.
        if (!isPowerCycleEligible()) {
            return false
        }
        var result = false
        try {
            val file = File(POWER_CYCLE_PD_FILE_PATH)
            // The result becomes true only after the write and flush complete; use closes the
            // writer on every path.
            getFileWriter(file).use { writer ->
                writer.write(CONTENT_TO_WRITE)
                writer.flush()
                result = true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }
}
