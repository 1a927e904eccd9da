package com.fenvevo.base.common.eventbus

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The app's event bus: posted events reach whoever is waiting for them at that moment.
 */
@Singleton
class EventBusWrapper @Inject constructor() {

    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    fun postEvent(event: Any) {
        events.tryEmit(event)
    }

    /**
     * Waits for the first posted event of one of [eventClasses]; null when none comes within
     * [timeoutMillis].
     */
    suspend fun waitForOneOffEventsWithTimeout(timeoutMillis: Long, vararg eventClasses: Class<*>): Any? =
        withTimeoutOrNull(timeoutMillis) {
            events.first { event -> eventClasses.any { it.isInstance(event) } }
        }
}
