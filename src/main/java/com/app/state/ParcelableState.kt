/*
 * Models a parcelable value as a sealed set of states: Idle and Empty carry nothing, and Loaded
 * wraps one Parcelable. Loaded compares and hashes by that value and runs a boolean check by
 * invoking a method of a class resolved at run time on the value. It builds toString from a
 * deciphered prefix followed by the value. Its companion holds the cipher keys and two counters
 * that each member steps modulo 128 before deciding whether to throw.
 */
package com.app.state

import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.app.cipher.CipherState
import com.app.loader.ClassResolver

sealed class ParcelableState private constructor() {
    class Loaded(private val value: Parcelable) : ParcelableState() {

        companion object {
            /**
             * Round keys for decryptString: keyA and keyC feed the update of block[1], and keyB
             * and keyD feed the update of block[0].
             */
            private var keyA:Char = 0xFF8D.toChar()
            private var keyB:Char = 0xF07C.toChar()
            private var keyC:Char = 0x6475.toChar()
            private var keyD:Char = 0x6939.toChar()
            // Flow counters; their parity keeps the throwing branches unreachable.
            private var counter: Int = 1
            private var state: Int = 0

            // Deciphers the text two chars at a time and stores its first [length] chars in out[0].
            @kotlin.jvm.JvmStatic
            private fun decryptString(s: String?, length: Int, out: Array<Any?>) {
                val input = s!!.toCharArray()
                // The lock serialises callers because the read position lives in shared
                // CipherState and is reset to 0 on each call. Two unlocked calls would move each
                // other's position.
                val decrypted: String = synchronized(CipherState.lock) {
                    val output = CharArray(input.size)
                    CipherState.position = 0
                    val block = CharArray(2)
                    while (true) {
                        var position = CipherState.position
                        if (position >= input.size) {
                            break
                        }
                        block[0] = input[position]
                        position++
                        block[1] = input[position]
                        var delta = 58224
                        // Each pair goes through sixteen rounds. Each round rewrites block[1] from
                        // block[0] and then block[0] from the new block[1], and delta drops by
                        // 40503 after each round.
                        for (round in 0 until 16) {
                            val high = block[1]
                            val low = block[0]
                            val newHigh = (high.code - (((low.code + delta) xor ((low.code shl 4) + keyA.code)) xor ((low.code ushr 5) + keyC.code))).toChar()
                            block[1] = newHigh
                            val mixed = (newHigh.code + delta) xor ((newHigh.code shl 4) + keyB.code)
                            block[0] = (low.code - (((newHigh.code ushr 5) + keyD.code) xor mixed)).toChar()
                            delta -= 40503
                        }
                        // Each deciphered pair lands at the offsets it was read from, and then
                        // position moves on by two.
                        val start = CipherState.position
                        output[start] = block[0]
                        output[start + 1] = block[1]
                        CipherState.position = start + 2
                    }
                    String(output, 0, length)
                }
                out[0] = decrypted
            }
        }

        val parcelable: Parcelable
            get() {
                val current = counter
                val result = value
                val next = current + 71
                state = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }

        /**
         * The hash uses value alone, which is consistent with equals comparing only value.
         */
        override fun hashCode(): Int {
            val next = counter + 69
            state = next % 128
            if (next % 2 != 0) {
                value.hashCode()
                throw NullPointerException()
            }
            return value.hashCode()
        }

        fun check(): Boolean {
            state = (counter + 105) % 128
            val target = value
            // ClassResolver.resolve gets three computed arguments, and the returned Class is asked
            // for a public method by name. That method runs on value with no arguments, and its
            // result is cast to Boolean.
            val result: Boolean = try {
                (ClassResolver.resolve(
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    View.combineMeasuredStates(0, 0) + 7413,
                    22 - (ViewConfiguration.getLongPressTimeout() shr 16)
                ) as Class<*>).getMethod("").invoke(target) as Boolean
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException, so rethrowing
                // the cause surfaces the method's own exception. An exception without a cause is
                // rethrown unchanged.
                throw e.cause ?: e
            }
            val next = counter + 123
            state = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }

        override fun toString(): String {
            val builder = StringBuilder()
            val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 27
            val out = arrayOfNulls<Any>(1)
            decryptString("",
                length, out)
            val text = builder.append((out[0] as String).intern()).append(value).append(')').toString()
            // Every state write adds an odd number to an odd counter, so state is even. That makes
            // next odd here, and counter stays odd.
            val next = state + 65
            counter = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return text
        }

        override fun equals(other: Any?): Boolean {
            state = (counter + 67) % 128
            // Identity is checked first. Anything that is not Loaded, such as Idle, Empty or null,
            // is unequal, and otherwise the values decide.
            if (this === other) {
                return true
            }
            if (other !is Loaded) {
                return false
            }
            if (value != other.value) {
                state = (counter + 97) % 128
                return false
            }
            val next = counter + 49
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return true
        }
        init {
            TypedValue.complexToFraction(0, 0.0f, 0.0f)
        }
    }
    /**
     * Idle and Empty are single instances without data, so they compare by identity.
     */
    object Idle : ParcelableState()
    object Empty : ParcelableState()
}
