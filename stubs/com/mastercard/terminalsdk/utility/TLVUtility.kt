// Stand-in for the Mastercard contactless kernel's TLV helper (com.mastercard.terminalsdk.utility): parses BER-TLV.
package com.mastercard.terminalsdk.utility

import com.mastercard.terminalsdk.iso8825.BerTlv
import com.mastercard.terminalsdk.objects.ContentType

object TLVUtility {
    /** Finds the first element with [tag], searching constructed elements too. */
    @JvmStatic
    fun extractTLV(bytes: ByteArray, tag: ByteArray, type: ContentType): BerTlv? {
        for (tlv in parse(bytes)) {
            if (tlv.tag.contentEquals(tag)) return tlv
            if (tlv.tag[0].toInt() and 0x20 != 0) extractTLV(tlv.value, tag, type)?.let { return it }
        }
        return null
    }

    /** Lists the elements of [bytes] at its top level. */
    @JvmStatic
    fun parseTlv(bytes: ByteArray?, type: ContentType, name: String): List<BerTlv> = if (bytes == null) emptyList() else parse(bytes)

    private fun parse(bytes: ByteArray): List<BerTlv> {
        val out = ArrayList<BerTlv>()
        var i = 0
        while (i < bytes.size) {
            val start = i
            if (bytes[i++].toInt() and 0x1F == 0x1F) while (bytes[i++].toInt() and 0x80 != 0) Unit
            val tag = bytes.copyOfRange(start, i)
            var length = bytes[i++].toInt() and 0xFF
            if (length and 0x80 != 0) {
                val count = length and 0x7F
                length = 0
                repeat(count) { length = (length shl 8) or (bytes[i++].toInt() and 0xFF) }
            }
            out.add(BerTlv(tag, bytes.copyOfRange(i, i + length)))
            i += length
        }
        return out
    }
}
