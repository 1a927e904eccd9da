/*
 * Pairs the cash paid and cash back amounts as display strings.
 */
package com.fenvevo.txresult.success.model

internal data class CashInfo(
    val cashPaid: String,
    val cashBack: String,
)
