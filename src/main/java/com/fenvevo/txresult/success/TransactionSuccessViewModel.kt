package com.fenvevo.txresult.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.success.model.CashInfo
import com.fenvevo.txresult.success.model.TipInfo
import com.fenvevo.txresult.success.model.TransactionSuccessNotification
import com.fenvevo.txresult.success.model.TransactionSuccessUiEvent
import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.usecase.ConvertAmountToAmountStringUseCase
import com.fenvevo.txresult.usecase.PrintReceiptUseCase
import com.fenvevo.txresult.usecase.PrintReceiptUseCase.PrintState
import com.fenvevo.txresult.usecase.PrintReceiptUseCase.PrinterError
import com.fenvevo.txresult.usecase.SetupPrintingUseCase

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Instance of [ViewModel] that supports the [TransactionSuccessFragment]: the amounts to show, the
 * print button and the printing notifications, and the events of the buttons.
 */
internal class TransactionSuccessViewModel(
    private val txResultApi: TxResultApi,
    private val setupPrintingUseCase: SetupPrintingUseCase,
    private val printReceiptUseCase: PrintReceiptUseCase,
    private val failureReasonStringMapper: FailureReasonStringMapper,
    private val convertAmountToAmountString: ConvertAmountToAmountStringUseCase = ConvertAmountToAmountStringUseCase(),
) : ViewModel() {

    private val _uiState = MutableLiveData(TransactionSuccessUiState())
    val uiState: LiveData<TransactionSuccessUiState> = _uiState

    private val _uiEvent = MutableLiveData<TransactionSuccessUiEvent?>()
    val uiEvent: LiveData<TransactionSuccessUiEvent?> = _uiEvent

    private var screenData: TransactionSuccessScreenData? = null
    private var printJob: Job? = null

    /**
     * Runs once per screen data: the amounts, then the print setup (the button, and the automatic
     * print where it is on).
     */
    fun init(data: TransactionSuccessScreenData) {
        if (screenData != null) return
        screenData = data
        val currency = data.currency
        _uiState.value = TransactionSuccessUiState(
            totalAmount = convertAmountToAmountString(data.totalAmount, currency),
            cashInfo = (data.additionalTransactionDetails as? CashAdditionalTransactionDetails)?.let {
                CashInfo(convertAmountToAmountString(it.cashPaid, currency), convertAmountToAmountString(it.cashBack, currency))
            },
            tipInfo = (data.additionalTransactionDetails as? TipAdditionalTransactionDetails)?.let {
                TipInfo(convertAmountToAmountString(it.tipAmount, currency))
            },
        )
        viewModelScope.launch {
            updateState { it.copy(showPrintButton = setupPrintingUseCase.isPrintingAvailable()) }
        }
        collectPrintStates(setupPrintingUseCase(data.transactionMetaData))
    }

    /**
     * Prints the receipt; a tap while this screen's print runs is ignored.
     */
    fun print() {
        val data = screenData ?: return
        if (printJob?.isActive == true) return
        printJob = collectPrintStates(printReceiptUseCase(data.transactionMetaData))
    }

    fun done() = viewModelScope.launch {
        txResultApi.sendEvent(TxResultScreenEvent.TxSuccessScreenDoneEvent)
    }

    fun sendReceipt() = viewModelScope.launch {
        screenData?.let { txResultApi.sendEvent(TxResultScreenEvent.TxSuccessSendReceiptEvent(it.transactionMetaData)) }
    }

    fun onUiEventHandled() {
        _uiEvent.value = null
    }

    private fun collectPrintStates(states: Flow<PrintState>): Job =
        viewModelScope.launch {
            states.collect { state ->
                if (state.printerError == PrinterError.RequiresPermission) {
                    _uiEvent.value = TransactionSuccessUiEvent.RequestBluetoothPermissionEvent
                }
                updateState {
                    it.copy(
                        printingInProgress = state.currentlyPrinting,
                        transactionSuccessNotification = state.toNotification(),
                    )
                }
            }
        }

    private fun PrintState.toNotification(): TransactionSuccessNotification? = when (val error = printerError) {
        null -> if (currentlyPrinting) TransactionSuccessNotification(null, R.string.sumup_txresult_print_in_progress) else null
        PrinterError.RequiresPermission -> null
        PrinterError.ReceiptDownloadFailed -> TransactionSuccessNotification(
            R.string.sumup_txresult_print_receipt_download_failed_title,
            R.string.sumup_txresult_print_receipt_download_failed_message,
        )
        PrinterError.PrintingTimedOut -> TransactionSuccessNotification(
            R.string.sumup_txresult_print_timed_out_title,
            R.string.sumup_txresult_print_timed_out_message,
        )
        PrinterError.InsufficientTransactionData -> TransactionSuccessNotification(
            R.string.sumup_txresult_print_missing_transaction_data_title,
            R.string.sumup_txresult_print_missing_transaction_data_message,
        )
        is PrinterError.PrintJobFailed -> TransactionSuccessNotification(null, failureReasonStringMapper.map(error.reason))
    }

    private inline fun updateState(change: (TransactionSuccessUiState) -> TransactionSuccessUiState) {
        _uiState.value = change(_uiState.value ?: TransactionSuccessUiState())
    }

    /**
     * Creates an instance of [TransactionSuccessViewModel] with its dependencies.
     */
    class TransactionSuccessViewModelFactory @Inject constructor(
        private val txResultApi: TxResultApi,
        private val setupPrintingUseCase: SetupPrintingUseCase,
        private val printReceiptUseCase: PrintReceiptUseCase,
        private val failureReasonStringMapper: FailureReasonStringMapper,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TransactionSuccessViewModel(
                txResultApi,
                setupPrintingUseCase,
                printReceiptUseCase,
                failureReasonStringMapper,
            ) as T
        }
    }
}
