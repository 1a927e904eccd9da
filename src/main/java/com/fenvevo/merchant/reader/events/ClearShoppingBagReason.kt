package com.fenvevo.merchant.reader.events

/** Why the shopping bag is emptied. */
enum class ClearShoppingBagReason {
    TRANSACTION_COMPLETED,
    LOGOUT
}
