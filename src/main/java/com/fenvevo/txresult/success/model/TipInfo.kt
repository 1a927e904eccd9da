package com.fenvevo.txresult.success.model

/**
 * The tip, display-ready.
 */
internal data class TipInfo(
    val tipAmount: String,
)
