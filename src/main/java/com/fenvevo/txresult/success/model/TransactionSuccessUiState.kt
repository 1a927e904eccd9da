/*
 * Holds the screen state after a successful transaction, built up from its defaults: an empty
 * amount, print button hidden, no printing in progress, and no cash, tip or notification details.
 */
package com.fenvevo.txresult.success.model

internal data class TransactionSuccessUiState(
    val totalAmount: String = "",
    val showPrintButton: Boolean = false,
    val printingInProgress: Boolean = false,
    val cashInfo: CashInfo? = null,
    val tipInfo: TipInfo? = null,
    val transactionSuccessNotification: TransactionSuccessNotification? = null
)
