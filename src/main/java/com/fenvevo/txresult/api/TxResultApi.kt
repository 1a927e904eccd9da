package com.fenvevo.txresult.api

import androidx.fragment.app.Fragment

import com.fenvevo.txresult.api.model.TransactionSuccessScreenData

/**
 * The tx result module's API: it creates the result screens, and the screens send their events
 * through it to the host.
 */
interface TxResultApi {
    fun createTransactionFailedScreen(): Fragment
    fun createTransactionSuccessScreen(data: TransactionSuccessScreenData): TransactionResultFragment
    suspend fun sendEvent(event: TxResultScreenEvent)
}
