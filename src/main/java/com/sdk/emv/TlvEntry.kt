package com.sdk.emv

import com.mastercard.terminalsdk.iso8825.BerTlv

/**
 * One tag/value element of a card response.
 */
class TlvEntry(val tag: ByteArray, val value: ByteArray) {
    constructor(tlv: BerTlv) : this(tlv.tag, tlv.value)

    fun bytes(): ByteArray = value

    fun getBytes(): ByteArray = value
}
