package com.fenvevo.txresult

import androidx.fragment.app.Fragment

import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.failed.TransactionFailedFragment
import com.fenvevo.txresult.success.TransactionSuccessFragment

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Creates the module's screens; the screens' events go to the host on the app's event bus.
 */
@Singleton
class TxResultApiImpl @Inject constructor(
    private val eventBusWrapper: EventBusWrapper,
) : TxResultApi {

    override fun createTransactionFailedScreen(): Fragment = TransactionFailedFragment()

    override fun createTransactionSuccessScreen(data: TransactionSuccessScreenData): TransactionResultFragment =
        TransactionSuccessFragment.newInstance(data)

    override suspend fun sendEvent(event: TxResultScreenEvent) {
        eventBusWrapper.postEvent(event)
    }
}
