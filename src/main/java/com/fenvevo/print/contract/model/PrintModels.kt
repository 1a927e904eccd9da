package com.fenvevo.print.contract.model

import java.io.File

/** Why a print job failed. */
enum class FailureReason {
    PrinterNotConnected,
    OutOfPaper,
    Unknown,
}

/** What a fiscal printer prints. */
enum class FiscalPrinterReceiptType {
    SALE,
}

/** Gets the result of a receipt download. */
interface ReceiptDownloaderListener {
    fun onComplete(file: File)
    fun onError(exception: Exception)
}
