package com.fenvevo.merchant.reader.models

/** How an order is paid. */
enum class PaymentMethod {
    CARD,
    CASH
}
