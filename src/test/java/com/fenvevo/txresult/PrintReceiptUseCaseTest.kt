package com.fenvevo.txresult

import android.Manifest
import android.app.Activity
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.event.ReceiptImageDownloadFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.print.contract.model.ReceiptDownloaderListener
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.usecase.PrintReceiptUseCase
import com.fenvevo.txresult.usecase.PrintReceiptUseCase.PrintState
import com.fenvevo.txresult.usecase.PrintReceiptUseCase.PrinterError
import com.fenvevo.txresult.usecase.SetupPrintingUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** PrintReceiptUseCase: the order of printers, the permission gate, each result event and the timeout. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PrintReceiptUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val bus = EventBusWrapper()
    private val printed = mutableListOf<String>()

    /** A printer whose job answers [answer] (null: never) a second after it starts. */
    private inner class FakePrinter(
        private val scope: TestScope,
        private val answer: Any?,
        private val fiscal: Boolean = false,
        private val solo: Boolean = false,
    ) : ReceiptPrintingHelperApi {
        override fun isPrintingFeatureEnabled() = true
        override fun isReceiptPrintingConfigured() = true
        override fun isAutoPrintingEnabled() = true
        override fun isSoloPrinterConfiguredPrinter() = solo
        override fun isFiscalPrinterInstalled() = fiscal
        override suspend fun isSoloPrinterConnected() = solo
        override fun printReceiptForTxSuccess(context: Context, receiptUrls: Map<String, String>) = job("regular $receiptUrls")
        override fun printWithSoloPrinter(transactionCode: String) = job("solo $transactionCode")
        override fun printWithFiscalPrinter(context: Context, transaction: String?, saleId: String?, receiptType: FiscalPrinterReceiptType) =
            job("fiscal $transaction $saleId $receiptType")
        override fun printReceiptForTxHistory(activity: Activity, transactionCode: String, transactionId: String?) = Unit
        override fun downloadReceiptAsPdfForTxHistory(transactionCode: String, transactionId: String?, listener: ReceiptDownloaderListener) = Unit
        override fun downloadReceiptAsPdfForTxSuccess(transactionCode: String, receiptUrls: Map<String, String>, listener: ReceiptDownloaderListener) = Unit
        override fun cacheReceiptImageForTxHistory(activity: Activity, transactionCode: String, transactionId: String?) = Unit
        override fun cacheReceiptImageForTxSuccess(activity: Activity, receiptUrls: Map<String, String>) = Unit
        override fun cacheReceiptImageForTxFailed(activity: Activity, transactionCode: String) = Unit
        override fun clearCache(context: Context) = Unit

        private fun job(name: String) {
            printed += name
            if (answer != null) scope.launch { delay(1000); bus.postEvent(answer) }
        }
    }

    private fun run(
        answer: Any?,
        meta: TransactionMetaData = TransactionMetaData("TX1", "ID1", mapOf("print" to "url")),
        fiscal: Boolean = false,
        solo: Boolean = false,
        permitted: Boolean = true,
        check: (List<PrintState>, Long) -> Unit,
    ) = runTest {
        if (permitted) {
            shadowOf(context as android.app.Application).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            )
        }
        val dispatcher = StandardTestDispatcher(testScheduler)
        val useCase = PrintReceiptUseCase(
            context, FakePrinter(this, answer, fiscal, solo), PermissionUtils(), bus,
            CoroutinesDispatcherProvider(dispatcher, dispatcher, dispatcher),
        )
        val states = useCase(meta).toList()
        check(states, currentTime)
    }

    private fun final(error: PrinterError?) = listOf(PrintState(true, null), PrintState(false, error))

    @Test
    fun regularPrinterEndsInEachResultState() {
        run(ReceiptPrintingSucceededEvent()) { states, _ -> assertEquals(final(null), states) }
        assertEquals(listOf("regular {print=url}"), printed)
        run(ReceiptPrintingFailedEvent(FailureReason.OutOfPaper)) { states, _ ->
            assertEquals(final(PrinterError.PrintJobFailed(FailureReason.OutOfPaper)), states)
        }
        run(ReceiptImageDownloadFailedEvent()) { states, _ -> assertEquals(final(PrinterError.ReceiptDownloadFailed), states) }
    }

    @Test
    fun noAnswerTimesOutAfterTenSeconds() = run(null) { states, time ->
        assertEquals(final(PrinterError.PrintingTimedOut), states)
        assertEquals(10_000L, time)
    }

    @Test
    fun fiscalPrinterGoesFirstAndNeedsNoBluetoothPermission() =
        run(ReceiptPrintingSucceededEvent(), TransactionMetaData(null, "ID1"), fiscal = true, solo = true, permitted = false) { states, _ ->
            assertEquals(final(null), states)
            assertEquals(listOf("fiscal ID1 null SALE"), printed)
        }

    @Test
    fun withoutBluetoothPermissionNothingPrints() = run(ReceiptPrintingSucceededEvent(), solo = true, permitted = false) { states, _ ->
        assertEquals(final(PrinterError.RequiresPermission), states)
        assertEquals(emptyList<String>(), printed)
    }

    @Test
    fun soloPrinterTakesTheCodeThenTheIdAndNeverFallsBackToTheRegularPrinter() {
        run(ReceiptPrintingSucceededEvent(), solo = true) { states, _ -> assertEquals(final(null), states) }
        run(ReceiptPrintingSucceededEvent(), TransactionMetaData(null, "ID2"), solo = true) { _, _ -> }
        assertEquals(listOf("solo TX1", "solo ID2"), printed)
        run(ReceiptPrintingSucceededEvent(), TransactionMetaData(), solo = true) { states, _ ->
            assertEquals(final(PrinterError.InsufficientTransactionData), states)
        }
        assertEquals(2, printed.size)
    }

    @Test
    fun setupPrintsAtOnceOnlyWithAutoPrinting() = runTest {
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val dispatcher = StandardTestDispatcher(testScheduler)
        val dispatchers = CoroutinesDispatcherProvider(dispatcher, dispatcher, dispatcher)
        val printer = FakePrinter(this, ReceiptPrintingSucceededEvent())
        val manual = object : ReceiptPrintingHelperApi by printer {
            override fun isAutoPrintingEnabled() = false
        }
        val meta = TransactionMetaData("TX1")
        val auto = SetupPrintingUseCase(printer, PrintReceiptUseCase(context, printer, PermissionUtils(), bus, dispatchers), dispatchers)
        assertEquals(final(null), auto(meta).toList())
        val off = SetupPrintingUseCase(manual, PrintReceiptUseCase(context, manual, PermissionUtils(), bus, dispatchers), dispatchers)
        assertEquals(emptyList<PrintState>(), off(meta).toList())
        assertEquals(true, off.isPrintingAvailable())
    }
}
