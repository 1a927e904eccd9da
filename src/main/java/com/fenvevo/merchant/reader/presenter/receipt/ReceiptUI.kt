package com.fenvevo.merchant.reader.presenter.receipt

import java.io.File

/** The receipt screen, as the printing helper drives it. */
interface ReceiptUI {
    fun setPrintingUI(isPrintingEnabled: Boolean)
    fun displayShareSheet(receipt: File)
    fun setProgressDialog(isVisible: Boolean)
    fun showReceiptPDFDownloadError()
    fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean)
}
