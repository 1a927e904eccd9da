/*
 * Connects a receipt screen to a receipt printing service. It decides whether the printing UI is
 * shown, starts manual, automatic, solo-printer and fiscal-printer prints, downloads a receipt PDF
 * for sharing and caches receipt images. Most operations choose between history and success-screen
 * calls based on isHistoryReceiptMode. History calls pass transactionCode and saleId, while
 * success-screen calls pass transactionReceiptUrls. State shared across calls is the in-progress
 * flag, which abortPrinting reads, and the downloaded PDF. After detachUI every UI update is
 * skipped, because all UI calls go through a nullable receiptUI.
 */
package com.fenvevo.merchant.reader.presenter.receipt

import android.app.Activity
import android.content.Context

import com.fenvevo.analyticskit.Analytics
import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.util.trackEvent
import com.fenvevo.merchant.reader.print.analytics.ManualPrintAnalyticsEvent
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.print.contract.model.ReceiptDownloaderListener

import java.io.File

import kotlinx.coroutines.runBlocking

@Suppress("TooManyFunctions")
internal class ReceiptPresenterPrintingHelper(
    private var receiptUI: ReceiptUI?,
    private val analytics: Analytics,
    private val receiptPrintingHelperApi: ReceiptPrintingHelperApi,
    private val isHistoryReceiptMode: Boolean,
    private val transactionReceiptUrls: Map<String, String>?,
    private val transactionCode: String?,
    private val saleId: String?,
) : ReceiptPresenterPrintingHelperAPI {

    /**
     * Set only after a successful download and never cleared here, so every later share reuses
     * this file without downloading again.
     */
    private var receiptFile: File? = null

    // used to store if we are processing background printing of the receipt
    private var isPrintingInProgress = false

    /**
     * The printing UI is shown only when isReceiptPrintingEnabled returns true, and it is hidden
     * otherwise.
     */
    override fun setupPrinting() {
        if (isReceiptPrintingEnabled()) {
            receiptUI?.setPrintingUI(true)
        } else {
            receiptUI?.setPrintingUI(false)
        }
    }

    override fun detachUI() {
        receiptUI = null
    }

    override fun isReceiptPrintingEnabled(): Boolean {
        // History mode needs no URLs. On the success screen a null map disables printing whatever
        // the feature flags say: isHistoryReceiptMode false with transactionReceiptUrls null gives
        // false.
        val hasTxReceiptUrls = isHistoryReceiptMode || (transactionReceiptUrls != null)
        return hasTxReceiptUrls &&
            receiptPrintingHelperApi.isPrintingFeatureEnabled() &&
            receiptPrintingHelperApi.isReceiptPrintingConfigured()
    }

    override fun isAutoPrintingEnabled(): Boolean {
        return receiptPrintingHelperApi.isAutoPrintingEnabled()
    }

    override fun autoPrintReceipt(activity: Activity) {
        if (isAutoPrintingEnabled()) {
            // The flag is set before the request so that abortPrinting will not clear the cache
            // while this print is marked running. The success-screen call is used even in history
            // mode.
            setPrintingInProgress(true, false)
            receiptPrintingHelperApi.printReceiptForTxSuccess(activity, transactionReceiptUrls ?: emptyMap())
        } else {
            // With auto printing off, the receipt image is only cached and nothing is printed.
            cacheReceipt(activity)
        }
    }

    override fun isSoloPrinterConfiguredPrinter(): Boolean {
        return receiptPrintingHelperApi.isSoloPrinterConfiguredPrinter()
    }

    /**
     * runBlocking blocks the calling thread until the suspending connection check returns.
     */
    override fun isSoloPrinterConnected(): Boolean = runBlocking {
        receiptPrintingHelperApi.isSoloPrinterConnected()
    }

    override fun showReceiptUiForSoloPrinter() {
        receiptUI?.setPrintingUI(true)
    }

    override fun shareReceipt() {
        receiptFile?.let {
            receiptUI?.displayShareSheet(it)
            // Leaves shareReceipt at once, so an already downloaded receipt is never fetched
            // twice.
            return
        }

        // The dialog stays visible until one of the listener callbacks hides it.
        receiptUI?.setProgressDialog(true)

        val listener = object : ReceiptDownloaderListener {
            override fun onComplete(receipt: File) {
                // Stored only on success, so after an error receiptFile stays null and the next
                // share tries again.
                receiptFile = receipt
                receiptUI?.setProgressDialog(false)
                receiptUI?.displayShareSheet(receipt)
            }

            override fun onError(ex: Exception) {
                receiptUI?.setProgressDialog(false)
                receiptUI?.showReceiptPDFDownloadError()
                Log.e("Error while downloading the receipt: $ex")
            }
        }

        if (isHistoryReceiptMode) {
            receiptPrintingHelperApi.downloadReceiptAsPdfForTxHistory(
                transactionCode ?: "",
                saleId,
                listener,
            )
        } else {
            receiptPrintingHelperApi.downloadReceiptAsPdfForTxSuccess(
                transactionCode ?: "",
                transactionReceiptUrls ?: emptyMap(),
                listener,
            )
        }
    }

    override fun trackManualPrintingEvent() {
        analytics.trackEvent(ManualPrintAnalyticsEvent)
    }

    override fun printReceipt(activity: Activity) {
        // Marked in progress before the analytics event and the dispatch, matching the other print
        // entry points.
        setPrintingInProgress(true, false)

        trackManualPrintingEvent()
        if (isHistoryReceiptMode) {
            receiptPrintingHelperApi.printReceiptForTxHistory(activity, transactionCode ?: "", saleId)
        } else {
            receiptPrintingHelperApi.printReceiptForTxSuccess(activity, transactionReceiptUrls ?: emptyMap())
        }
    }

    override fun printWithSoloPrinter(transactionCode: String) {
        setPrintingInProgress(true, false)
        receiptPrintingHelperApi.printWithSoloPrinter(transactionCode)
    }

    /**
     * Uses the transactionCode passed in rather than the constructor field, but takes saleId from
     * the constructor.
     */
    override fun printWithFiscalPrinter(activity: Activity, transactionCode: String?, receiptType: FiscalPrinterReceiptType) {
        receiptUI?.setPrintingUI(true)
        setPrintingInProgress(true, false)
        receiptPrintingHelperApi.printWithFiscalPrinter(
            activity,
            transactionCode,
            saleId,
            receiptType,
        )
    }

    override fun cacheReceipt(activity: Activity) {
        if (isHistoryReceiptMode) {
            receiptPrintingHelperApi.cacheReceiptImageForTxHistory(activity, transactionCode ?: "", saleId)
        } else {
            receiptPrintingHelperApi.cacheReceiptImageForTxSuccess(activity, transactionReceiptUrls ?: emptyMap())
        }
    }

    /**
     * The stored flag is what abortPrinting checks; isPrintingSuccessful is only forwarded to the
     * UI. Nothing in this class resets the flag to false, so callers must do it through this
     * method.
     */
    override fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean) {
        this.isPrintingInProgress = isPrintingInProgress
        receiptUI?.setPrintingInProgress(isPrintingInProgress, isPrintingSuccessful)
    }

    override fun abortPrinting(context: Context) {
        // The cache is cleared only when no print is marked running.
        if (!isPrintingInProgress) {
            receiptPrintingHelperApi.clearCache(context)
        }
    }

    /**
     * Uses the given txCode whatever the mode and the constructor fields.
     */
    override fun cacheReceiptForTxFailed(activity: Activity, txCode: String) {
        receiptPrintingHelperApi.cacheReceiptImageForTxFailed(activity, txCode)
    }
}
