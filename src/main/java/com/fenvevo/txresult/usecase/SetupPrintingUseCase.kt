package com.fenvevo.txresult.usecase

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.txresult.api.model.TransactionMetaData

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class SetupPrintingUseCase @Inject constructor(
    private val printerApi: ReceiptPrintingHelperApi,
    private val printReceiptUseCase: PrintReceiptUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * Printing is offered when the feature is on and a printer is configured.
     */
    suspend fun isPrintingAvailable(): Boolean = withContext(coroutinesDispatcherProvider.io) {
        printerApi.isPrintingFeatureEnabled() && printerApi.isReceiptPrintingConfigured()
    }

    /**
     * With printing offered and auto-printing on, prints the receipt at once and gives the print's
     * states; otherwise it ends without a state.
     */
    operator fun invoke(transactionMetaData: TransactionMetaData): Flow<PrintReceiptUseCase.PrintState> = flow {
        if (isPrintingAvailable() && printerApi.isAutoPrintingEnabled()) {
            emitAll(printReceiptUseCase(transactionMetaData))
        }
    }.flowOn(coroutinesDispatcherProvider.io)
}
