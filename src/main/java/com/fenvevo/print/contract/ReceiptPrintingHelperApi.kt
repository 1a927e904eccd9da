package com.fenvevo.print.contract

import android.app.Activity
import android.content.Context

import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.print.contract.model.ReceiptDownloaderListener

/**
 * The receipt printing module's contract. The print calls return at once; the outcome arrives
 * later on the event bus as ReceiptPrintingSucceededEvent, ReceiptPrintingFailedEvent or
 * ReceiptImageDownloadFailedEvent.
 */
interface ReceiptPrintingHelperApi {
    fun isPrintingFeatureEnabled(): Boolean
    fun isReceiptPrintingConfigured(): Boolean
    fun isAutoPrintingEnabled(): Boolean
    fun isSoloPrinterConfiguredPrinter(): Boolean
    fun isFiscalPrinterInstalled(): Boolean
    suspend fun isSoloPrinterConnected(): Boolean

    fun printReceiptForTxSuccess(context: Context, receiptUrls: Map<String, String>)
    fun printReceiptForTxHistory(activity: Activity, transactionCode: String, transactionId: String?)
    fun printWithSoloPrinter(transactionCode: String)
    fun printWithFiscalPrinter(
        context: Context,
        transaction: String?,
        saleId: String? = null,
        receiptType: FiscalPrinterReceiptType,
    )

    fun downloadReceiptAsPdfForTxHistory(
        transactionCode: String,
        transactionId: String?,
        listener: ReceiptDownloaderListener,
    )
    fun downloadReceiptAsPdfForTxSuccess(
        transactionCode: String,
        receiptUrls: Map<String, String>,
        listener: ReceiptDownloaderListener,
    )

    fun cacheReceiptImageForTxHistory(activity: Activity, transactionCode: String, transactionId: String?)
    fun cacheReceiptImageForTxSuccess(activity: Activity, receiptUrls: Map<String, String>)
    fun cacheReceiptImageForTxFailed(activity: Activity, transactionCode: String)

    fun clearCache(context: Context)
}
