/*
 * Payment steps, where stringName is the text sent to JavaScript as the "step" value in payment
 * events, for example "PROCESS_PAYMENT".
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
enum class PaymentStep(val stringName: String) {
    ReaderNotConnected("READER_NOT_CONNECTED"),
    RetrievePayment("RETRIEVE_PAYMENT"),
    CollectPaymentMethod("COLLECT_PAYMENT_METHOD"),
    ProcessPayment("PROCESS_PAYMENT"),
    RequestPaymentInput("REQUEST_PAYMENT_INPUT"),
    CancelPayment("CANCEL_PAYMENT"),
    RefundPayment("REFUND_PAYMENT");
}
