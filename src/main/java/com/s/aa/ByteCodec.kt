package com.s.aa

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.sdk.strings.SeedDecoder
import com.sdk.strings.StreamDecoder

object ByteCodec {

    // Key for the encoded parts of the copy error message
    private const val MESSAGE_KEY = -4378610710969166252L

    fun fromHex(s: String): ByteArray {
        TextUtils.getOffsetAfter("", 0)
        return ByteArray(s.length / 2) { i ->
            val high = s.substring(i * 2, i * 2 + 2)
            TextUtils.indexOf("", '0', 0)
            high.toInt(16).toByte()
        }
    }

    fun toHexChars(bytes: ByteArray): ByteArray {
        ViewConfiguration.getPressedStateDuration()
        val result = ByteArray(bytes.size shl 1)
        var idx = 0
        for (b in bytes) {
            val high = (b.toInt() shr 4) and 0x0F
            val low = b.toInt() and 0x0F
            result[idx++] = HexAlphabet.digits()[high].toByte()
            result[idx++] = HexAlphabet.digits()[low].toByte()
            HexAlphabet.digits()[0]
        }
        return result
    }

    @JvmStatic
    fun toBcd(value: Long, length: Int): ByteArray = ByteArray(length).apply {
        var v = value
        for (i in lastIndex downTo 0) {
            val t = v % 100
            this[i] = ((t / 10 shl 4) or (t % 10)).toByte()
            v /= 100
        }
    }

    fun replaceByte(src: ByteArray, from: Byte, to: Byte): ByteArray {
        ViewConfiguration.getMaximumDrawingCacheSize()
        for (i in src.indices) {
            if (src[i] == from) src[i] = to
        }
        return src
    }

    fun withPrefix(src: ByteArray): ByteArray =
        ViewConfiguration.getKeyRepeatTimeout().let { ByteArray(src.size + 1).apply { copyChecked(src, this, 1, 0, src.size) } }.apply { this[0] = ';'.code.toByte() }

    fun withSuffix(src: ByteArray): ByteArray =
        ViewConfiguration.getMaximumDrawingCacheSize().let { ByteArray(src.size + 1).apply { copyChecked(src, this, 0, 0, src.size) } }.apply { this[src.size] = '?'.code.toByte() }

    /**
     * XOR operation on two byte arrays.
     * Runs over the length of [b]; the result has the length of [a].
     */
    fun xorBytes(a: ByteArray, b: ByteArray): ByteArray {
        SystemClock.uptimeMillis()
        ViewConfiguration.getGlobalActionKeyTimeout()
        return ByteArray(a.size).also { result ->
            for (i in b.indices) {
                result[i] = (a[i].toInt() xor b[i].toInt()).toByte()
            }
        }
    }

    /**
     * Truncate byte array to [maxLen].
     */
    @JvmStatic
    fun truncate(src: ByteArray, maxLen: Int): ByteArray {
        SystemClock.elapsedRealtimeNanos()
        return src.copyOf(minOf(maxLen, src.size))
            .also {
                SystemClock.currentThreadTimeMillis()
            }
    }

    /**
     * Safely copy [length] bytes from [src] to [dest] starting at the given offsets.
     *
     * @param src the source array
     * @param dest the destination array
     * @param destPos starting position in destination array
     * @param srcPos starting position in source array
     * @param length number of bytes to copy
     * @throws RuntimeException if arrays are too small
     */
    fun copyChecked(src: ByteArray, dest: ByteArray, destPos: Int, srcPos: Int, length: Int) {
        ExpandableListView.getPackedPositionChild(0L)
        ViewConfiguration.getScrollBarSize()
        if (length + destPos <= dest.size && src.size >= length + srcPos) {
            for (i in 0 until length) {
                dest[i + destPos] = src[i + srcPos]
            }
            return
        }
        throw RuntimeException(
            decode("", (android.os.Process.getThreadPriority(0) + 20) shr 6).intern() + srcPos +
                    decode("", ViewConfiguration.getFadingEdgeLength() shr 16).intern() + src.size
        )
    }

    fun wipe(bs: ByteArray) {
        ViewConfiguration.getEdgeSlop()
        for (i in bs.indices) {
            bs[i] = 0
        }
    }

    fun toHexString(bytes: ByteArray): String {
        ViewConfiguration.getPressedStateDuration()
        return bytes.joinToString("", transform = ByteFormatter)
    }

    // Decodes an encoded message part; the first four decoded chars are a header
    private fun decode(encoded: String, key: Int): String {
        val chars = encoded.toCharArray()
        synchronized(SeedDecoder.lock) {
            val decoded = SeedDecoder.unpack(MESSAGE_KEY, chars, key)
            SeedDecoder.index = 4
            while (SeedDecoder.index < decoded.size) {
                SeedDecoder.offset = SeedDecoder.index - 4
                val i = SeedDecoder.index
                decoded[i] = (decoded[i].code.toLong() xor decoded[i % 4].code.toLong() xor SeedDecoder.offset * MESSAGE_KEY).toInt().toChar()
                SeedDecoder.index++
            }
            return String(decoded, 4, decoded.size - 4)
        }
    }

    private object ByteFormatter : (Byte) -> CharSequence {
        override fun invoke(u: Byte): CharSequence {
            val seedChar = (33062 - View.resolveSize(0, 0)).toChar()
            val shift = TextUtils.lastIndexOf("", '0') + 1
            return String.format(
                decode(seedChar, shift, "\u0000\u0000\u0000\u0000", "", "").intern(), u
            ).also {
                ViewConfiguration.getLongPressTimeout()
                ViewConfiguration.getLongPressTimeout()
            }
        }

        // Mixed into every decoded char of the format string
        private var decodeOffset: Int = 0

        // Mixed into every decoded char of the format string
        private var decodeMask = '\u5026'

        // Mixed into every decoded char of the format string
        private var decodeSeed: Long = 0

        // Decodes the format string from its initial state, data and key chars
        private fun decode(seedChar: Char, shift: Int, initialState: String, encoded: String, key: String): String {
            val keyChars = key.toCharArray()
            val data = encoded.toCharArray()
            val stateChars = initialState.toCharArray()
            synchronized(StreamDecoder.lock) {
                val keys = keyChars.copyOf()
                val state = stateChars.copyOf()
                keys[0] = (seedChar.code xor keys[0].code).toChar()
                state[2] = (state[2].code + shift).toChar()
                val length = data.size
                val out = CharArray(length)
                StreamDecoder.index = 0
                while (StreamDecoder.index < length) {
                    val i = StreamDecoder.index
                    val next = (i + 2) % 4
                    val last = (i + 3) % 4
                    val product = keys[i % 4].code * 32718
                    val nextChar = state[next]
                    val current = ((product + nextChar.code) % 65535).toChar()
                    StreamDecoder.current = current
                    state[last] = ((keys[last].code * 32718 + nextChar.code) / 65535).toChar()
                    keys[last] = current
                    val j = StreamDecoder.index
                    out[j] = (current.code.toLong() xor data[j].code.toLong() xor decodeSeed xor decodeOffset.toLong() xor decodeMask.code.toLong()).toInt().toChar()
                    StreamDecoder.index = j + 1
                }
                return String(out)
            }
        }
    }

}
