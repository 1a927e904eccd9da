package com.sdk.emv

import com.sdk.selection.TagKey

/**
 * The EMV tags that application selection reads.
 */
enum class EmvTag(val tag: ByteArray) {
    APPLICATION_ID(byteArrayOf(0x4F)),
    MARKER(byteArrayOf(0x50)), // application label: the candidate can be shown for choice
    PRIORITY_INDICATOR(byteArrayOf(0x87.toByte())),
    ENTRY(byteArrayOf(0x61)),
    TEMPLATE(byteArrayOf(0xBF.toByte(), 0x0C));

    fun bytes(): ByteArray = tag

    fun key(): TagKey = TagKey.of(tag)
}
