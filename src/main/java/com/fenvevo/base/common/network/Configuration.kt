package com.fenvevo.base.common.network

/** Where and as whom the receipts client calls its server. */
data class Configuration(
    val auth: String?,
    val receiptsUrl: String,
    val merchantCode: String?,
)
