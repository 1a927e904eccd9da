package com.fenvevo.merchant.reader.serverdriven.model

/** A screen that the server describes, with its supplementary info by key. */
class Screen(private val suppInfo: Map<String, Any?> = emptyMap()) {

    /** The info under [key] when it is a [type], else null. */
    fun <T> getSuppInfo(key: String, type: Class<T>): T? =
        suppInfo[key]?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
}
