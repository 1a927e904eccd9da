package com.dorterel.model

import androidx.annotation.Keep

/**
 * stringName is what cancel events send as "step".
 */
@Keep
enum class CancelPaymentStatus(val stringName: String) {
    CancelPaymentIntent("CANCEL_PAYMENT_INTENT"),
    CancelPaymentIntentFinished("CANCEL_PAYMENT_INTENT_FINISHED");
}
