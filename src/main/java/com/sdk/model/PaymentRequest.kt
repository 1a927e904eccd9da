package com.sdk.model

import com.stripe.jvmcore.currency.Amount

/**
 * The amount to charge and the terminal country's numeric code.
 */
class PaymentRequest(val amount: Amount, val numericCode: String)
