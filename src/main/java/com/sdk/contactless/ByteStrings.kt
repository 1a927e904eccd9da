package com.sdk.contactless

import com.s.aa.ByteCodec

/**
 * Turns the hex strings of the configuration into bytes.
 */
object ByteStrings {
    fun toBytes(hex: String): ByteArray = ByteCodec.fromHex(hex)
}
