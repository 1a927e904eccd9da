package com.s.boot

import android.os.Parcelable
import kotlinx.coroutines.CompletableDeferred

/**
 * Hands the payment screen's result to the waiting collect call.
 */
object PaymentResultChannel {
    private var result = CompletableDeferred<Parcelable?>()

    fun reset() {
        result = CompletableDeferred()
    }

    suspend fun await(): Any? = result.await()

    fun complete(parcelable: Parcelable?) {
        result.complete(parcelable)
    }
}
