package com.fenvevo.txresult.api

import com.fenvevo.txresult.api.model.TransactionMetaData

/**
 * What the user did on a result screen.
 */
sealed class TxResultScreenEvent {
    object TxFailedScreenDismissedEvent : TxResultScreenEvent()
    object TxSuccessScreenDoneEvent : TxResultScreenEvent()
    data class TxSuccessSendReceiptEvent(val transactionMetaData: TransactionMetaData) : TxResultScreenEvent()
}
