/*
 * Injectable use case that turns an amount and a currency into display text by handing both to
 * LocalMoneyFormatUtils.
 */
package com.fenvevo.txresult.usecase

import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import java.math.BigDecimal
import javax.inject.Inject

class ConvertAmountToAmountStringUseCase @Inject constructor() {

    /**
     * As an operator invoke it is called as useCase(amount, currency), and the currency string is
     * passed through unchanged.
     */
    operator fun invoke(amount: BigDecimal, currency: String): String {
        return LocalMoneyFormatUtils.formatAmount(amount, currency)
    }
}
