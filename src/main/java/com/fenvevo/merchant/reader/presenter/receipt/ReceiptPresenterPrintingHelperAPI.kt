/*
 * Lists the operations a receipt presenter calls to show printing UI, start the different kinds of
 * print, share a receipt PDF and manage the receipt cache. The presenter calls this contract
 * rather than ReceiptPresenterPrintingHelper directly.
 */
package com.fenvevo.merchant.reader.presenter.receipt

import android.app.Activity
import android.content.Context

import com.fenvevo.print.contract.model.FiscalPrinterReceiptType

internal interface ReceiptPresenterPrintingHelperAPI {
    fun setupPrinting()
    fun detachUI()
    fun isReceiptPrintingEnabled(): Boolean
    fun isAutoPrintingEnabled(): Boolean
    fun autoPrintReceipt(activity: Activity)
    fun isSoloPrinterConfiguredPrinter(): Boolean
    fun isSoloPrinterConnected(): Boolean
    fun showReceiptUiForSoloPrinter()
    fun abortPrinting(context: Context)
    fun shareReceipt()
    fun trackManualPrintingEvent()
    fun printReceipt(activity: Activity)
    fun printWithSoloPrinter(transactionCode: String)
    fun printWithFiscalPrinter(
        activity: Activity,
        transactionCode: String?,
        receiptType: FiscalPrinterReceiptType,
    )
    fun cacheReceipt(activity: Activity)
    /**
     * The in-progress value passed here decides whether a later abortPrinting call clears the
     * cache in the shown implementation.
     */
    fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean)
    fun cacheReceiptForTxFailed(activity: Activity, txCode: String)
}
