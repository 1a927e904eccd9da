/*
 * Parcelable extra details carrying only the tip amount.
 */
package com.fenvevo.txresult.api.model

import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class TipAdditionalTransactionDetails(
    val tipAmount: BigDecimal,
) : AdditionalTransactionDetails
