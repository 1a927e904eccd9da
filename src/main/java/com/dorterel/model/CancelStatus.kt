/*
 * Cancellation progress: either a plain step, or a step with an error code and optional message.
 */
package com.dorterel.model

sealed class CancelStatus {
    class Step(val step: CancelPaymentStatus) : CancelStatus()
    class Failed(val step: CancelPaymentStatus, val errorCode: LocalErrors, val errorMessage: String? = null) :
        CancelStatus()
}
