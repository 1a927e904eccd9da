package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object LocalMoneyFormatUtils {

    /**
     * Formats the amount in the device's locale with the given ISO 4217 currency, e.g. 12.5 EUR
     * gives "€12.50" in an English locale; the currency's own number of decimals is used, rounded
     * half up.
     */
    @JvmStatic
    fun formatAmount(amount: BigDecimal, currency: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        val isoCurrency = Currency.getInstance(currency)
        format.currency = isoCurrency
        format.minimumFractionDigits = isoCurrency.defaultFractionDigits
        format.maximumFractionDigits = isoCurrency.defaultFractionDigits
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(amount)
    }
}
