/*
 * Describes a ByteCipher that keeps several pages of KeyEntry candidates and passes the serialized
 * key to the base class together with false and 0. toString picks one entry per page with
 * KeySelector in DISPLAY mode and formats its bytes through a static method found by reflection.
 * It joins the results and wraps them in decoded text and the base description. Every text it
 * needs comes from the companion decode, which uses the shared TableDecoder fields under that
 * class's lock.
 */
package com.s.aa

import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import com.sdk.strings.TableDecoder

/**
 * A [ByteCipher] that holds several lists of [KeyEntry] candidates.
 */
class KeyListCipher(
    /**
     * Candidate lists; one entry is picked from each when describing this cipher.
     */
    private val pages: List<List<KeyEntry>>, serializedKey: ByteArray?
) : ByteCipher(serializedKey.also { KeyEvent.getDeadChar(0, 0) }, false, 0) {
    /**
     * Lists the entry picked from each page, followed by the base description.
     */
    override fun toString(): String {
        // Each page yields exactly one string, so a page with no selection or no bytes still adds
        // an empty slot to the joined list.
        return pages
            .map { KeySelector.select(it, SelectionMode.DISPLAY)?.bytes() }
            .map { key ->
                if (key != null) {
                    try {
                        // The formatting method is looked up by name and called statically
                        val type = Class.forName(decode(null, null, TextUtils.getOffsetBefore("", 0) + 127, "").intern())
                        val length = PointF.length(0.0f, 0.0f)
                        // PointF.length(0, 0) is 0.0f, so the sign term is 0 and methodOffset is
                        // 127.
                        val methodOffset = 127 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                        type.getMethod(decode(null, null, methodOffset, "").intern(), ByteArray::class.java).invoke(null, key)
                    } catch (e: Throwable) {
                        // Rethrowing the cause unwraps the reflection wrapper, so the caller sees
                        // the formatting method's own exception.
                        throw e.cause ?: e
                    }
                } else {
                    null
                }
                    ?.also { CdmaCellLocation.convertQuartSecToDecDegrees(0) } ?: ""
            }
            .joinToString()
            .let {
                // The result reads: decoded prefix, the comma-separated page strings, a second
                // decoded text, then the base description.
                decode(null, null, 127 - (android.os.Process.myPid() shr 22), "").intern() + it +
                        decode(null, null, KeyEvent.getDeadChar(0, 0) + 127, "").intern() + super.toString()
            }
    }

    companion object {
        // Selects which encoded input the decoder reads
        private var useBytes = true
        private var useChars = true

        // Lookup table and shift for decoded chars
        private var table = charArrayOf()
        private var shift = 150

        // Decodes an encoded string in reverse order through the lookup table
        private fun decode(codes: IntArray?, chars: String?, offset: Int, encoded: String?): String {
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val bytes = (encoded as java.lang.String?)?.getBytes("")
            val encodedChars = chars?.toCharArray()
            // TableDecoder.index and length are shared static fields written inside the loop, so
            // every path holds the lock.
            synchronized(TableDecoder.lock) {
                val alphabet = table
                val base = shift
                // The flags are checked in order, so with both at their initial value of true the
                // byte path is taken and the other inputs are ignored.
                if (useBytes) {
                    TableDecoder.length = bytes!!.size
                    val out = CharArray(TableDecoder.length)
                    TableDecoder.index = 0
                    while (TableDecoder.index < TableDecoder.length) {
                        val i = TableDecoder.index
                        // Output is the input reversed, so for a length of 3, out[0] reads
                        // bytes[2]. The byte plus offset picks a table char, and base is
                        // subtracted from it.
                        out[i] = (alphabet[bytes[TableDecoder.length - 1 - i] + offset].code - base).toChar()
                        TableDecoder.index = i + 1
                    }
                    return String(out)
                }
                if (useChars) {
                    TableDecoder.length = encodedChars!!.size
                    val out = CharArray(TableDecoder.length)
                    TableDecoder.index = 0
                    while (TableDecoder.index < TableDecoder.length) {
                        val i = TableDecoder.index
                        // This path subtracts offset from the char code, while the byte path adds
                        // it.
                        out[i] = (alphabet[encodedChars[TableDecoder.length - 1 - i].code - offset].code - base).toChar()
                        TableDecoder.index = i + 1
                    }
                    return String(out)
                }
                TableDecoder.length = codes!!.size
                val out = CharArray(TableDecoder.length)
                TableDecoder.index = 0
                while (TableDecoder.index < TableDecoder.length) {
                    val i = TableDecoder.index
                    out[i] = (alphabet[codes[TableDecoder.length - 1 - i] - offset].code - base).toChar()
                    TableDecoder.index = i + 1
                }
                return String(out)
            }
        }
    }
}
