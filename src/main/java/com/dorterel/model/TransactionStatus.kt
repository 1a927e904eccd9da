/*
 * Payment progress states: a plain step, a reader prompt with optional input options, or a failed
 * step carrying an error code and optional message.
 */
package com.dorterel.model

import com.stripe.stripeterminal.external.models.ReaderInputOptions

sealed class TransactionStatus {
    class Step(val step: PaymentStep) : TransactionStatus()
    class DisplayMessage(val message: ReaderMessage, val options: ReaderInputOptions? = null) : TransactionStatus()
    class Failed(val step: PaymentStep, val errorCode: LocalErrors, val errorMessage: String? = null) :
        TransactionStatus()
}
