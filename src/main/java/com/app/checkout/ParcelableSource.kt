package com.app.checkout

import android.os.Parcelable
import kotlinx.coroutines.channels.Channel

/**
 * The card read's outcome, handed from the reader to the payment screen.
 */
object ParcelableSource {
    private val outcomes = Channel<Parcelable?>(Channel.CONFLATED)

    fun offer(outcome: Parcelable?) {
        outcomes.trySend(outcome)
    }

    suspend fun load(): Parcelable? = outcomes.receive()
}
