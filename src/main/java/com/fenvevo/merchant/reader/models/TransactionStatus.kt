package com.fenvevo.merchant.reader.models

/** How a card transaction ended. */
enum class TransactionStatus {
    SUCCESSFUL,
    FAILED,
    CANCELLED
}
