/*
 * Reports payment progress, reader prompts, cancellation, capture and refund to JavaScript through
 * a settable EventEmitter singleton. TransactionStatus values are routed by subtype.
 * onSwitchPaymentStep handles only Step and Failed, and onChangeReaderMessage handles only
 * DisplayMessage, so each ignores the other subtypes. Error details use the same {code, message}
 * shape as DiscoveryEmitter, and nothing is sent while the emitter is null.
 */
package com.dorterel.emitters

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.dorterel.model.CancelStatus
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.model.TransactionStatus
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter

object PaymentEmitter : EmitterManager {
    private var emitter: EventEmitter? = null

    override fun setEmitter(emitter: EventEmitter?) {
        PaymentEmitter.emitter = emitter
    }

    fun getEmitter(): EventEmitter? = emitter

    // Changes the current step of the payment process
    fun onSwitchPaymentStep(status: TransactionStatus) {
        // Step gives {"step": name}. Failed gives {"step": name, "error": {code, message}}.
        // DisplayMessage gives null, so no step event is sent for it.
        val eventBody: WritableNativeMap? = when (status) {
            is TransactionStatus.Step -> {
                Arguments.makeNativeMap(mapOf("step" to status.step.stringName))
            }

            is TransactionStatus.Failed -> {
                Arguments.makeNativeMap(mapOf(
                    "step" to status.step.stringName,
                    "error" to buildError(status.errorCode, status.errorMessage)
                ))
            }

            else -> null
        }

        eventBody?.let {
            getEmitter()?.sendEvent(EventName.onSwitchPaymentStep, eventBody)
        }
    }

    // Changes the current reader message
    fun onChangeReaderMessage(status: TransactionStatus) {
        // The reader message is sent by its enum name, and options as their toString text or null
        // when absent.
        when (status) {
            is TransactionStatus.DisplayMessage -> {
                getEmitter()?.sendEvent(
                    EventName.onChangeReaderMessage,
                    Arguments.makeNativeMap(mapOf(
                        "readerMessage" to status.message.name,
                        "options" to status.options?.toString(),
                    ))
                )
            }

            else -> {
            }
        }
    }

    // Reports a change of the payment cancellation status
    fun onCancelStatusChanged(status: CancelStatus) {
        // As an expression over the sealed CancelStatus, this when needs no else. A new subclass
        // would fail to compile here until it is handled.
        val body: WritableNativeMap = when (status) {
            is CancelStatus.Failed -> Arguments.makeNativeMap(mapOf(
                "step" to status.step.stringName,
                "error" to buildError(status.errorCode, status.errorMessage)
            ))
            is CancelStatus.Step -> Arguments.makeNativeMap(mapOf("step" to status.step.stringName))
        }

        getEmitter()?.sendEvent(EventName.onCancelPayment, body)
    }

    // Reports a payment capture
    fun onCapture(paymentIntent: String, chargesDto: NativeArray) {
        // chargesDto is passed through as-is. Note the key is "paymentIntentToken", unlike the
        // refund event's "paymentIntentId".
        getEmitter()?.sendEvent(
            EventName.onCapturePayment, Arguments.makeNativeMap(mapOf(
                "paymentIntentToken" to (paymentIntent),
                "paymentIntentCharges" to chargesDto,
            ))
        )
    }

    // Reports a successful refund
    fun onRefund(paymentIntent: String) {
      getEmitter()?.sendEvent(
        EventName.onRefundPayment, Arguments.makeNativeMap(mapOf(
          "paymentIntentId" to (paymentIntent),
        ))
      )
    }

    /**
     * Same mapping as DiscoveryEmitter: a null message becomes "N/A".
     */
    private fun buildError(errors: LocalErrors, errorMessage: String?): WritableNativeMap {
        return Arguments.makeNativeMap(mapOf(
            "code" to errors.errorCode,
            "message" to (errorMessage ?: "N/A")
        ))
    }
}
