package com.s.aa

/**
 * Base of the records that carry the raw card response they were made from.
 */
open class ByteCipher(private val bytes: ByteArray?, private val enabled: Boolean, private val flags: Byte) {
    fun isEnabled(): Boolean = enabled

    fun bytes(): ByteArray? = bytes

    override fun toString(): String = bytes?.let { String(ByteCodec.toHexChars(it)) } ?: ""
}
