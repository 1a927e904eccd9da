/*
 * Runs a card sale and a refund through the Stripe Terminal SDK and reports each stage as a
 * TransactionStatus or CancelStatus through PaymentEmitter. A sale goes from retrieving the intent
 * to collecting a payment method, processing it and emitting a capture event. A refund goes from
 * retrieving the intent to currency and charge checks, collecting a refund method and processing
 * the refund. The singleton keeps the last PaymentIntent and the pending Cancelable, and
 * cancelPayment reads both to decide whether collection must be stopped before the intent is
 * cancelled. SDK errors are mapped to LocalErrors, and refund errors are first checked against
 * decline details.
 */
package com.dorterel

import com.dorterel.emitters.PaymentEmitter
import com.dorterel.model.CancelPaymentStatus
import com.dorterel.model.CancelStatus
import com.dorterel.model.LocalErrors
import com.dorterel.model.PaymentStep
import com.dorterel.model.TransactionStatus
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.api.ApiErrorType
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.TerminalException

object PaymentFlow {
    /**
     * Non-null while a collection started here is pending. Payment collection clears it in its own
     * callbacks, but refund collection clears it only once processRefund finishes or collection
     * fails.
     */
    var collectingTask: Cancelable? = null
    /**
     * The last intent handed to collectPaymentMethod, or to a refund whose charge checks passed;
     * cancelPaymentIntent acts on it.
     */
    private var paymentIntent: PaymentIntent? = null

    fun startPaymentFlow(paymentIntentToken: String) {
        // Without a connected reader the SDK is never called, and the flow fails at
        // RetrievePayment with NOT_CONNECTED_TO_READER.
        if (TerminalDiscovery.getConnectedReader() != null) {
            onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.RetrievePayment))

            Terminal.getInstance().retrievePaymentIntent(
                paymentIntentToken,
                createCallback {
                    onSuccess = {
                        collectPaymentMethod(it)
                    }
                    onFailure = {
                        onSwitchPaymentStep(
                            TransactionStatus.Failed(
                                PaymentStep.RetrievePayment,
                                Converters.fromStripeToLocalError(it.errorCode),
                                it.errorMessage
                            )
                        )
                    }
                }
            )
        } else {
            onSwitchPaymentStep(
                TransactionStatus.Failed(
                    PaymentStep.RetrievePayment,
                    LocalErrors.NOT_CONNECTED_TO_READER
                )
            )
        }
    }

    fun collectPaymentMethod(paymentIntent: PaymentIntent) {
        onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.CollectPaymentMethod))
        // Stored before the SDK call, so a cancelPayment issued while the card is still being
        // collected finds an intent to cancel.
        this.paymentIntent = paymentIntent

        collectingTask = Terminal.getInstance().collectPaymentMethod(
            paymentIntent,
            createCallback {
                onSuccess = {
                    collectingTask = null
                    processPayment(it)
                }
                onFailure = {
                    collectingTask = null
                    onSwitchPaymentStep(
                        TransactionStatus.Failed(
                            PaymentStep.CollectPaymentMethod,
                            Converters.fromStripeToLocalError(it.errorCode),
                            it.errorMessage
                        )
                    )
                }
            }
        )
    }

    fun processPayment(intent: PaymentIntent) {
        onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.ProcessPayment))
        Terminal.getInstance().processPayment(intent, createCallback {
            onSuccess = {
                captureCallback(it)
            }
            onFailure = {
                onSwitchPaymentStep(
                    TransactionStatus.Failed(
                        PaymentStep.ProcessPayment,
                        Converters.fromStripeToLocalError(it.errorCode),
                        it.errorMessage
                    )
                )
            }
        })
    }

    /**
     * Makes no SDK call. It passes the processed intent's id and its charges, converted to DTOs,
     * to PaymentEmitter.onCapture.
     */
    fun captureCallback(intent: PaymentIntent) {
        PaymentEmitter.onCapture(
            intent.id,
            Converters.fromChargesToChargesDto(intent.charges)
        )
    }

    @Throws(TerminalException::class)
    fun cancelPayment() {
        // This step is emitted even when no intent is stored, and in that case nothing else
        // follows.
        onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.CancelPayment))

        if (this.paymentIntent != null) {
            // With no collection pending, the intent is cancelled directly. Otherwise collection
            // is cancelled first, and the intent is cancelled only after that cancel succeeds.
            if (collectingTask == null) {
                cancelPaymentIntent()
            } else {
                collectingTask?.cancel(object : Callback {
                    override fun onSuccess() {
                        collectingTask = null
                        cancelPaymentIntent()
                    }

                    // On failure collectingTask stays set and the intent is not cancelled. The
                    // error goes out as a payment step, while cancelPaymentIntent reports through
                    // onCancelStatusChanged.
                    override fun onFailure(e: TerminalException) {
                        onSwitchPaymentStep(
                            TransactionStatus.Failed(
                                PaymentStep.CancelPayment,
                                Converters.fromStripeToLocalError(e.errorCode),
                                e.errorMessage
                            )
                        )
                    }
                })
            }
        }
    }

    /**
     * Returns null when apiError is null or nothing matches. The decline code is checked first, so
     * a card error with code charge_already_refunded still yields ALREADY_REFUNDED. Example: an
     * INVALID_REQUEST_ERROR whose message is "Refund amount 5000 is greater than ..." yields
     * REFUND_AMOUNT_ERROR.
     */
    fun resolveDeclineDetails(e: TerminalException): LocalErrors? {
        val options = setOf(RegexOption.IGNORE_CASE)
        return when {
            e.apiError?.declineCode == "charge_already_refunded" -> LocalErrors.ALREADY_REFUNDED
            e.apiError?.type == ApiErrorType.CARD_ERROR -> LocalErrors.REFUND_WRONG_CARD
            e.apiError?.type == ApiErrorType.INVALID_REQUEST_ERROR ->
                when {
                    // The ^ anchor means the text must start the message, and \S+ matches one
                    // token such as the amount or charge id.
                    e.apiError?.message?.contains(Regex("^Refund amount \\S+ is greater than", options)) == true ->
                        LocalErrors.REFUND_AMOUNT_ERROR
                    e.apiError?.message?.contains(Regex("^Charge \\S+ has already been refunded", options)) == true ->
                        LocalErrors.ALREADY_REFUNDED
                    else -> null
                }
            else -> null
        }
    }

    /**
     * Only the three locally detected refund errors have their own text. The null for all others
     * lets callers fall back to the SDK message.
     */
    fun getCustomErrorMessage(errors: LocalErrors): String? {
        return when (errors) {
            LocalErrors.REFUND_CURRENCY_MISMATCH -> "Wrong currency"
            LocalErrors.REFUND_CHARGE_ID_MISSING -> "Charge is not found"
            LocalErrors.REFUND_PENDING_OR_FAILED -> "Refund pending or unsuccessful"
            else -> null
        }
    }

    /**
     * Only the first charge of the intent is used. Currency is compared case-insensitively, so
     * "USD" passes against a charge in "usd".
     */
    fun collectRefundPaymentMethod(paymentIntent: PaymentIntent, amount: Double, currency: String){
        onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.RefundPayment))
        val chargeId = paymentIntent.charges.firstOrNull()?.id
        val chargeCurrency = paymentIntent.charges.firstOrNull()?.currency?.lowercase()

        // An intent with no charges gives a null currency, which never matches, so it fails as
        // REFUND_CURRENCY_MISMATCH rather than REFUND_CHARGE_ID_MISSING.
        if(chargeCurrency == currency.lowercase()) {
            // amount.toLong() drops the fraction, so 12.99 becomes 12.
            chargeId?.let { id ->
                val refundParams = RefundParameters.Builder(id, amount.toLong(), currency).build()

                // Stored only after both checks pass, so a rejected refund leaves the previous
                // intent in place.
                this.paymentIntent = paymentIntent

                // If a collection is already pending, the call returns without starting another
                // and emits nothing beyond the RefundPayment step.
                if(collectingTask == null) {
                    collectingTask = Terminal
                        .getInstance()
                        .collectRefundPaymentMethod(
                            refundParams,
                            object: Callback {
                                // collectingTask stays set through processing and is cleared in
                                // each processRefund outcome.
                                override fun onSuccess() {
                                    Terminal.getInstance().processRefund(
                                        object : RefundCallback {
                                            override fun onSuccess(refund: Refund) {
                                                collectingTask = null
                                                // Only the status "succeeded" emits onRefund. Any
                                                // other status is reported as
                                                // REFUND_PENDING_OR_FAILED, with the SDK's
                                                // failureReason preferred over the local text.
                                                if (refund.status == "succeeded") {
                                                    PaymentEmitter.onRefund(paymentIntent.id)
                                                } else {
                                                    val errors = LocalErrors.REFUND_PENDING_OR_FAILED
                                                    onSwitchPaymentStep(
                                                        TransactionStatus.Failed(
                                                            PaymentStep.RefundPayment,
                                                            errors,
                                                            refund.failureReason
                                                                ?: getCustomErrorMessage(errors)
                                                        )
                                                    )
                                                }
                                            }

                                            override fun onFailure(e: TerminalException) {
                                                // Decline details take priority over the plain
                                                // error-code mapping. For the decline results the
                                                // custom message is null, so the SDK message is
                                                // shown.
                                                val errors: LocalErrors? = resolveDeclineDetails(e)
                                                val resolvedError = errors ?: Converters.fromStripeToLocalError(e.errorCode)
                                                collectingTask = null
                                                onSwitchPaymentStep(
                                                    TransactionStatus.Failed(
                                                        PaymentStep.RefundPayment,
                                                        resolvedError,
                                                        getCustomErrorMessage(resolvedError)
                                                            ?: e.errorMessage
                                                    )
                                                )
                                            }
                                        }
                                    )
                                }

                                // A failed refund collection is mapped the same way as a failed
                                // processRefund.
                                override fun onFailure(e: TerminalException) {
                                    val errors: LocalErrors? = resolveDeclineDetails(e)
                                    val resolvedError = errors ?: Converters.fromStripeToLocalError(e.errorCode)
                                    collectingTask = null
                                    onSwitchPaymentStep(
                                        TransactionStatus.Failed(
                                            PaymentStep.RefundPayment,
                                            resolvedError,
                                            getCustomErrorMessage(resolvedError) ?: e.errorMessage
                                        )
                                    )
                                }
                            }
                        )
                }
            } ?: run {
                // Reached when the first charge has the right currency but a null id.
                val errors = LocalErrors.REFUND_CHARGE_ID_MISSING
                onSwitchPaymentStep(
                    TransactionStatus.Failed(
                        PaymentStep.RefundPayment,
                        errors,
                        getCustomErrorMessage(errors)
                    )
                )
            }
        } else {
            val errors = LocalErrors.REFUND_CURRENCY_MISMATCH
            onSwitchPaymentStep(
                TransactionStatus.Failed(
                    PaymentStep.RefundPayment,
                    errors,
                    getCustomErrorMessage(errors)
                )
            )
        }
    }

    /**
     * Unlike startPaymentFlow, no connected reader is checked before retrieving. Retrieval
     * failures also go through the decline-detail mapping.
     */
    fun refundPayment(paymentIntentToken: String, amount: Double, currency: String) {
        onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.RetrievePayment))

        Terminal.getInstance().retrievePaymentIntent(
            paymentIntentToken,
            createCallback {
                onSuccess = {
                    collectRefundPaymentMethod(it, amount, currency)
                }
                onFailure = {
                    val errors: LocalErrors? = resolveDeclineDetails(it)
                    val resolvedError = errors ?: Converters.fromStripeToLocalError(it.errorCode)
                    onSwitchPaymentStep(
                        TransactionStatus.Failed(
                            PaymentStep.RetrievePayment,
                            resolvedError,
                            getCustomErrorMessage(resolvedError) ?: it.errorMessage
                        )
                    )
                }
            }
        )
    }

    /**
     * Reports through onCancelStatusChanged rather than onSwitchPaymentStep. With no stored intent
     * it emits Failed with NO_PAYMENT_INTENT and makes no SDK call.
     */
    fun cancelPaymentIntent() {
        this.paymentIntent?.let {
            Terminal.getInstance().cancelPaymentIntent(
                it,
                createCallback {
                    onSuccess = { _ ->
                        CancelPaymentStatus.CancelPaymentIntentFinished
                            .let(CancelStatus::Step)
                            .let(PaymentEmitter::onCancelStatusChanged)
                    }
                    onFailure = { e ->
                        PaymentEmitter.onCancelStatusChanged(
                            CancelStatus.Failed(
                                CancelPaymentStatus.CancelPaymentIntent,
                                Converters.fromStripeToLocalError(e.errorCode),
                                e.errorMessage
                            )
                        )
                    }
                }
            )
        } ?: run {
            CancelStatus.Failed(
                CancelPaymentStatus.CancelPaymentIntent,
                LocalErrors.NO_PAYMENT_INTENT
            ).let(PaymentEmitter::onCancelStatusChanged)
        }
    }

    /**
     * Every step and failure of the sale and refund paths passes through here to PaymentEmitter.
     */
    fun onSwitchPaymentStep(status: TransactionStatus) {
        PaymentEmitter.onSwitchPaymentStep(status)
    }

    /**
     * Runs the block against a fresh builder. Both handlers must be assigned in the block, or
     * reading the lateinit field throws when the SDK calls that handler.
     */
    private fun createCallback(function: CallbackBuilder.() -> Unit): PaymentIntentCallback {
        val builder = CallbackBuilder()
        builder.function()
        return builder.build()
    }

    // Collects success and failure handlers and wraps them into a PaymentIntentCallback.
    class CallbackBuilder {
        lateinit var onSuccess: (PaymentIntent) -> Unit
        lateinit var onFailure: (TerminalException) -> Unit


        /**
         * The object reads the builder's fields when the SDK calls it, not when build runs, so
         * later reassignments would take effect.
         */
        fun build(): PaymentIntentCallback = object : PaymentIntentCallback {
            override fun onSuccess(paymentIntent: PaymentIntent) = this@CallbackBuilder.onSuccess(paymentIntent)
            override fun onFailure(e: TerminalException) = this@CallbackBuilder.onFailure(e)
        }
    }
}
