package com.s.aa

import com.mastercard.terminalsdk.iso8825.BerTlv

/**
 * One TLV record of a card outcome.
 */
class Build(private val tlv: BerTlv) {
    fun tag(): ByteArray = tlv.tag

    fun value(): ByteArray = tlv.value
}
