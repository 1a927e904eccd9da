/*
 * Prints a transaction receipt and reports progress as a flow of PrintState values. It first emits
 * a printing state, then tries the fiscal printer, the Bluetooth permission check, the solo
 * printer and the regular printer in that order, stopping at the first step that emits a final
 * state. Each print path starts a job through the printing API, then suspends on the event bus
 * until a result event arrives or the timeout passes. That outcome becomes the final PrintState.
 * The flow body runs on the provider's default dispatcher.
 */
package com.fenvevo.txresult.usecase

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.event.ReceiptImageDownloadFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.txresult.api.model.TransactionMetaData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PrintReceiptUseCase @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val printerApi: ReceiptPrintingHelperApi,
    private val permissionUtils: PermissionUtils,
    private val eventBusWrapper: EventBusWrapper,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    companion object {
        /**
         * Wait of 10000 ms (10 seconds) that awaitPrintingResult allows for a result event before
         * reporting PrintingTimedOut.
         */
        private const val RESULT_TIMEOUT_MILLIS = 10000L
    }

    sealed class PrinterError {
        object RequiresPermission : PrinterError()
        object ReceiptDownloadFailed : PrinterError()

        object PrintingTimedOut : PrinterError()

        object InsufficientTransactionData : PrinterError()

        /**
         * Equality and hash depend only on reason, so two failures with the same reason compare
         * equal. PrintState, a data class, then compares equal as well.
         */
        class PrintJobFailed(val reason: FailureReason) : PrinterError() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as PrintJobFailed
                return reason == other.reason
            }

            override fun hashCode(): Int {
                return reason.hashCode()
            }
        }
    }

    /**
     * currentlyPrinting is true only in the first emission of invoke; every state emitted after it
     * sets it to false.
     */
    data class PrintState(
        val currentlyPrinting: Boolean = false,
        val printerError: PrinterError? = null,
    )

    /**
     * The fiscal check comes before the permission check, so fiscal printing goes ahead without
     * Bluetooth permission. A missing permission ends the flow before solo or regular printing.
     * Each step returns true once it has emitted a final state.
     */
    operator fun invoke(transactionMetaData: TransactionMetaData): Flow<PrintState> = flow {
        emit(PrintState(currentlyPrinting = true))
        if (printingWithFiscalPrinter(transactionMetaData)) return@flow
        if (shouldRequestBluetoothPermission()) return@flow
        if (printingWithSoloPrinter(transactionMetaData)) return@flow
        printingWithRegularPrinter(transactionMetaData)
    }.flowOn(coroutinesDispatcherProvider.default)

    private suspend fun FlowCollector<PrintState>.printingWithFiscalPrinter(
        transactionMetaData: TransactionMetaData,
    ): Boolean {
        if (!printerApi.isFiscalPrinterInstalled()) return false
        // Prefers the transaction code and falls back to the transaction id, with no logging and
        // no early exit, unlike the solo path.
        val txId = transactionMetaData.transactionCode ?: transactionMetaData.transactionId
        printerApi.printWithFiscalPrinter(
            context = applicationContext,
            transaction = txId,
            receiptType = FiscalPrinterReceiptType.SALE
        )
        awaitPrintingResult().let { emit(it) }
        return true
    }

    private suspend fun FlowCollector<PrintState>.shouldRequestBluetoothPermission(): Boolean {
        if (permissionUtils.hasBluetoothPermissions(applicationContext)) return false
        // The flow ends here. The permission request itself is left to whoever collects the
        // RequiresPermission state.
        emit(PrintState(currentlyPrinting = false, printerError = PrinterError.RequiresPermission))
        return true
    }

    private suspend fun FlowCollector<PrintState>.printingWithSoloPrinter(
        transactionMetaData: TransactionMetaData,
    ): Boolean {
        if (!printerApi.isSoloPrinterConfiguredPrinter()) {
            return false
        }
        // If both identifiers are null, nothing is sent to the printer and the flow ends with
        // InsufficientTransactionData.
        val txId = transactionMetaData.determineUsableTransactionIdentifier()
        if (txId == null) {
            emit(PrintState(currentlyPrinting = false, printerError = PrinterError.InsufficientTransactionData))
            return true
        }

        printerApi.printWithSoloPrinter(txId)
        awaitPrintingResult().let { emit(it) }
        return true
    }

    /**
     * Checks transactionCode first, then transactionId, and logs a warning or an error at each
     * fallback.
     */
    private fun TransactionMetaData.determineUsableTransactionIdentifier(): String? {
        if (transactionCode != null) return transactionCode
        Log.w("Transaction code is null, attempting to use transaction id instead")
        if (transactionId != null) return transactionId
        Log.e("Transaction id is null, unable to print receipt!")
        return null
    }

    private suspend fun FlowCollector<PrintState>.printingWithRegularPrinter(
        transactionMetaData: TransactionMetaData,
    ) {
        // Reached only when neither the fiscal nor the solo printer applies and the permission
        // check passed. This path sends receipt URLs rather than an identifier.
        printerApi.printReceiptForTxSuccess(
            applicationContext,
            transactionMetaData.transactionReceiptUrls
        )
        awaitPrintingResult().let { emit(it) }
    }

    /**
     * All three print paths call this after starting their job. It maps exactly one bus event, or
     * the lack of one, to a final, non-printing PrintState.
     */
    private suspend fun awaitPrintingResult(): PrintState {
        // Returns null when no event arrives before the timeout
        val printingResult = eventBusWrapper.waitForOneOffEventsWithTimeout(
            RESULT_TIMEOUT_MILLIS,
            ReceiptPrintingSucceededEvent::class.java,
            ReceiptPrintingFailedEvent::class.java,
            ReceiptImageDownloadFailedEvent::class.java,
        )

        return when (printingResult) {
            is ReceiptPrintingSucceededEvent -> PrintState(currentlyPrinting = false)
            is ReceiptPrintingFailedEvent -> PrintState(
                currentlyPrinting = false,
                printerError = PrinterError.PrintJobFailed(printingResult.reason)
            )
            is ReceiptImageDownloadFailedEvent -> PrintState(
                currentlyPrinting = false,
                printerError = PrinterError.ReceiptDownloadFailed,
            )
            // A null result is reported as a timeout. Any other event type the bus returns falls
            // to the else branch and becomes a PrintJobFailed with FailureReason.Unknown.
            null -> PrintState(
                currentlyPrinting = false,
                printerError = PrinterError.PrintingTimedOut,
            )
            else -> PrintState(
                currentlyPrinting = false,
                printerError = PrinterError.PrintJobFailed(
                    FailureReason.Unknown
                ),
            )
        }
    }
}
