package com.s.aa

/**
 * The sixteen hex digits, as ASCII bytes.
 */
object HexAlphabet {
    private val DIGITS = "0123456789ABCDEF".toByteArray()

    fun digits(): ByteArray = DIGITS
}
