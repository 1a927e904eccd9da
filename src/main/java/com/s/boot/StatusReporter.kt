package com.s.boot

import com.stripe.cots.common.CotsStatusManager

/**
 * Holds the manager that hears the reader's status.
 */
object StatusReporter {
    enum class Status { CONNECTED, DISCONNECTED }

    private var manager: CotsStatusManager? = null

    fun statusManager(): CotsStatusManager? = manager

    fun setStatusManager(statusManager: CotsStatusManager?) {
        manager = statusManager
    }
}

/**
 * Tells a status manager about a new reader status.
 */
object StatusNotifier {
    fun publish(manager: CotsStatusManager?, status: StatusReporter.Status) {
        manager?.onStatus(status.name)
    }
}
