// Stand-in for the receipt printing module (com.fenvevo.print, a printer device and the receipts
// server, not in the tree): a simulated regular printer that finishes each print job a moment
// after it starts, and no fiscal or Solo printer.
package com.fenvevo.print

import android.app.Activity
import android.content.Context

import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.event.ReceiptImageDownloadFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.print.contract.model.ReceiptDownloaderListener

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReceiptPrintingHelper(private val eventBusWrapper: EventBusWrapper) : ReceiptPrintingHelperApi {
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun isPrintingFeatureEnabled() = true
    override fun isReceiptPrintingConfigured() = true
    override fun isAutoPrintingEnabled() = false
    override fun isSoloPrinterConfiguredPrinter() = false
    override fun isFiscalPrinterInstalled() = false
    override suspend fun isSoloPrinterConnected() = false

    /** A receipt needs its image from the receipts server, so a print without URLs fails. */
    override fun printReceiptForTxSuccess(context: Context, receiptUrls: Map<String, String>) =
        finish(if (receiptUrls.isEmpty()) ReceiptImageDownloadFailedEvent() else ReceiptPrintingSucceededEvent())

    override fun printReceiptForTxHistory(activity: Activity, transactionCode: String, transactionId: String?) =
        finish(ReceiptPrintingSucceededEvent())

    override fun printWithSoloPrinter(transactionCode: String) {}
    override fun printWithFiscalPrinter(context: Context, transaction: String?, saleId: String?, receiptType: FiscalPrinterReceiptType) {}

    override fun downloadReceiptAsPdfForTxHistory(transactionCode: String, transactionId: String?, listener: ReceiptDownloaderListener) =
        listener.onError(IOException("No receipts server"))

    override fun downloadReceiptAsPdfForTxSuccess(transactionCode: String, receiptUrls: Map<String, String>, listener: ReceiptDownloaderListener) =
        listener.onError(IOException("No receipts server"))

    override fun cacheReceiptImageForTxHistory(activity: Activity, transactionCode: String, transactionId: String?) {}
    override fun cacheReceiptImageForTxSuccess(activity: Activity, receiptUrls: Map<String, String>) {}
    override fun cacheReceiptImageForTxFailed(activity: Activity, transactionCode: String) {}
    override fun clearCache(context: Context) {}

    private fun finish(result: Any) {
        scope.launch {
            delay(PRINT_MILLIS)
            eventBusWrapper.postEvent(result)
        }
    }

    /** Every failure reads as the one generic message (string fenvevo_print_failed). */
    class FailureMessages(private val context: Context) : FailureReasonStringMapper {
        override fun map(reason: FailureReason) =
            context.resources.getIdentifier("fenvevo_print_failed", "string", context.packageName)
    }

    private companion object {
        const val PRINT_MILLIS = 300L
    }
}
