package com.fenvevo.txresult.failed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Instance of [ViewModel] that supports the
 * [com.fenvevo.txresult.failed.TransactionFailedFragment].
 * @property txResultApi the api instance to communicate with
 */
internal class TransactionFailedViewModel(
    private val txResultApi: TxResultApi,
) : ViewModel() {

    /**
     * Each tap launches a new coroutine, so repeated taps send the event repeatedly. The coroutine
     * is cancelled when the ViewModel is cleared.
     */
    fun dismiss() = viewModelScope.launch {
        txResultApi.sendEvent(TxResultScreenEvent.TxFailedScreenDismissedEvent)
    }

    /**
     * Creates an instance [TransactionFailedViewModel] with its
     * dependencies.
     * @property txResultApi the api instance we want to communicate with
     */
    class TransactionFailedViewModelFactory @Inject constructor(
        private val txResultApi: TxResultApi,
    ) : ViewModelProvider.Factory {
        /**
         * This always builds a TransactionFailedViewModel, whatever modelClass is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TransactionFailedViewModel(
                txResultApi,
            ) as T
        }
    }
}
