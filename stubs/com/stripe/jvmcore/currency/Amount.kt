// Stand-in for Stripe's jvmcore money amount (com.stripe.jvmcore.currency.Amount); the currency comes from nv-i18n.
package com.stripe.jvmcore.currency

import com.neovisionaries.i18n.CurrencyCode

data class Amount(val value: Long, val currencyCode: String) {
    val currency: CurrencyCode get() = CurrencyCode.getByCode(currencyCode)
}
