package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.util.ReaderOSUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Opens the card reader link to the attached USB reader; fails when none can be opened. */
class ConnectUSBCardReaderUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val readerOSUtils: ReaderOSUtils,
    private val readerCoreManager: ReaderCoreManager,
) {
    suspend operator fun invoke(): Result<*> {
        val device = readerOSUtils.retrieveConnectedUsbDevice(context)
            ?: return Result.failure<Unit>(IllegalStateException("No USB device attached"))
        return if (readerCoreManager.connectUsb(device)) {
            Result.success(Unit)
        } else {
            Result.failure<Unit>(IllegalStateException("The USB reader could not be opened"))
        }
    }
}
