/*
 * Pairs an Amount with a CountryCode and exposes the amount, the numeric country code formatted by
 * a decoded pattern, a string from a provider object built around the country code, and the
 * application IDs configured for the reader. The primary constructor resolves the provider class
 * through ClassTable, creates it with the country code, and keeps it as a KProperty0 whose get()
 * feeds valueString. getApplicationIds walks the current ReaderConfig by reflection, with every
 * class and field name decoded from ReaderConfig.table. It turns the entries whose AID
 * ApplicationCatalog knows into ApplicationId values, and otherwise returns
 * ReaderConfig.defaultApplicationIds. Literal text for formatting and toString is decoded by
 * companion helpers that XOR with keyA or keyB while holding shared locks, and almost every method
 * updates the companion counters stateB and stateValue.
 */
package com.sdk.transaction

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.neovisionaries.i18n.CountryCode
import com.sdk.config.ReaderConfig
import com.sdk.contactless.ApplicationCatalog
import com.sdk.loader.ClassTable
import com.sdk.strings.CipherState
import com.sdk.strings.XorState
import com.stripe.jvmcore.currency.Amount
import com.stripe.jvmcore.hardware.emv.ApplicationId
import com.stripe.jvmcore.hardware.emv.getApplicationIdOrNull
import kotlin.reflect.KProperty0

class CountryAmount {
    private val amount: Amount

    private val countryCode: CountryCode

    /**
     * The resolved class must have a public constructor that takes one Any and must implement
     * KProperty0, or construction fails.
     */
    private val valueProvider: KProperty0<*>

    constructor(amount: Amount, code: CountryCode) {
        android.os.Process.getThreadPriority(0)
        Color.blue(0)
        this.amount = amount
        this.countryCode = code
        // The provider class is resolved at runtime and built around the country code.
        val provider: Any = try {
            (ClassTable.resolve(
                View.MeasureSpec.getMode(0).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 7540,
                32 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            ) as Class<*>).getDeclaredConstructor(Any::class.java).newInstance(code)
        } catch (e: Throwable) {
            // Exceptions thrown inside the provider's constructor arrive wrapped by newInstance.
            // Rethrowing the cause lets callers see the provider's own exception instead of the
            // reflective wrapper.
            throw e.cause ?: e
        }
        this.valueProvider = provider as KProperty0<*>
    }

    /**
     * The secondary constructor looks up the alpha-2 string with CountryCode.getByAlpha2Code
     * before it delegates, so it resolves and creates the provider exactly as the primary
     * constructor does.
     */
    constructor(amount: Amount, s: String) : this(amount, kotlin.run {
        ViewConfiguration.getMaximumDrawingCacheSize()
        android.os.Process.myPid()
        val code = CountryCode.getByAlpha2Code(s)
        ExpandableListView.getPackedPositionGroup(0L)
        code
    })

    fun getAmount(): Amount {
        stateB = (stateValue + 107) % 128
        val current: Amount = this.amount
        val next = stateB + 117
        stateValue = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        } else {
            return current
        }
    }

    /**
     * The pattern is decoded and interned on each call. countryCode.numeric is the ISO 3166-1
     * numeric code as an int, so padding and layout depend on the decoded pattern.
     */
    fun formatNumeric(): String {
        stateValue = (stateB + 55) % 128
        val key = TextUtils.lastIndexOf("", '0', 0, 0) + 1
        val format = arrayOfNulls<Any>(1)
        decodeSalted("", key, format)
        val formatted = String.format((format[0] as String).intern(), countryCode.numeric)
        TypedValue.complexToFloat(0)
        stateB = (stateValue + 1) % 128
        return formatted
    }

    fun valueString(): String {
        val next = stateValue + 51
        stateB = next % 128

        val value: Any?
        val marker: Int
        // Both branches read the provider in the same way and differ only in the marker passed to
        // the discarded indexOf call.
        if (next % 2 == 0) {
            value = valueProvider.get()
            marker = 127
        } else {
            value = valueProvider.get()
            marker = 48
        }

        TextUtils.indexOf("", marker.toChar(), 0)
        // The provider's value must be a non-null String, or this cast throws.
        return value as String
    }

    /**
     * Each level of the config (section, group, holder, entries) is read by reflection. A null at
     * any level drops through to ReaderConfig.defaultApplicationIds, as does a disabled or absent
     * config. An entries list that is empty, or that has no recognised AIDs, returns an empty
     * list, not the default.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getApplicationIds(): List<ApplicationId> {
        if (ReaderConfig.isEnabled()) {
            val config = ReaderConfig.current.get()
            if (config != null) {
                stateValue = (stateB + 17) % 128
                val table = ReaderConfig.table
                val configClassName = arrayOfNulls<Any>(1)
                ReaderConfig.decode(table[38].toInt(), 604.toShort(), table[91], configClassName)
                val configClass = Class.forName(configClassName[0] as String)
                val sectionFieldName = arrayOfNulls<Any>(1)
                ReaderConfig.decode(table[564].toInt(), 403.toShort(), table[91], sectionFieldName)
                val section = configClass.getField(sectionFieldName[0] as String).get(config)
                if (section != null) {
                    val sectionClassName = arrayOfNulls<Any>(1)
                    ReaderConfig.decode(table[42].toInt(), 152.toShort(), table[91], sectionClassName)
                    val sectionClass = Class.forName(sectionClassName[0] as String)
                    // The table byte is incremented and then truncated to a byte, so a stored 127
                    // wraps to -128 before it is passed to decode.
                    val groupKey = (table[289] + 1).toByte()
                    val groupFieldName = arrayOfNulls<Any>(1)
                    ReaderConfig.decode(groupKey.toInt(), (groupKey.toInt() or 0x151).toShort(), table[15], groupFieldName)
                    val group = sectionClass.getField(groupFieldName[0] as String).get(section)
                    if (group != null) {
                        val groupClassKey = table[15]
                        val groupClassName = arrayOfNulls<Any>(1)
                        ReaderConfig.decode(groupClassKey.toInt(), (groupClassKey.toInt() or 0x4f).toShort(), table[91], groupClassName)
                        val groupClass = Class.forName(groupClassName[0] as String)
                        val holderFieldName = arrayOfNulls<Any>(1)
                        ReaderConfig.decode(table[356].toInt(), 102.toShort(), table[91], holderFieldName)
                        val holder = groupClass.getField(holderFieldName[0] as String).get(group)
                        if (holder != null) {
                            stateB = (stateValue + 115) % 128
                            val holderClassKey = table[15]
                            val holderClassName = arrayOfNulls<Any>(1)
                            ReaderConfig.decode(holderClassKey.toInt(), (holderClassKey.toInt() or 0x1cb).toShort(), table[91], holderClassName)
                            val holderClass = Class.forName(holderClassName[0] as String)
                            // In the same way, the decrement wraps a stored -128 to 127.
                            val entriesKey = (table[349] - 1).toByte()
                            val entriesFieldName = arrayOfNulls<Any>(1)
                            ReaderConfig.decode(entriesKey.toInt(), 305.toShort(), table[91], entriesFieldName)
                            val entries = holderClass.getField(entriesFieldName[0] as String).get(holder)
                            if (entries != null) {
                                // First pass: an entry is kept only when ApplicationCatalog.find
                                // returns non-null for its AID string. Kept entries stay in config
                                // order, and the AID field must hold a String for the cast to
                                // succeed.
                                val matching = ArrayList<Any?>()
                                for (entry in entries as Iterable<*>) {
                                    val entryTable = ReaderConfig.table
                                    val entryClassName = arrayOfNulls<Any>(1)
                                    ReaderConfig.decode(entryTable[16].toInt(), 510.toShort(), entryTable[91], entryClassName)
                                    val entryClass = Class.forName(entryClassName[0] as String)
                                    val nameIndex = entryTable[210].toShort()
                                    val aidFieldName = arrayOfNulls<Any>(1)
                                    ReaderConfig.decode(54, nameIndex, entryTable[54], aidFieldName)
                                    if (ApplicationCatalog.find(entryClass.getField(aidFieldName[0] as String).get(entry) as String) != null) {
                                        matching.add(entry)
                                        stateB = (stateValue + 101) % 128
                                    }
                                }

                                // Second pass: the same AID field of each kept entry is read again
                                // and converted with getApplicationIdOrNull. Strings that convert
                                // to null are dropped, so ids can be shorter than matching.
                                val ids = ArrayList<ApplicationId>()
                                val iterator = matching.iterator()
                                while (iterator.hasNext()) {
                                    stateValue = (stateB + 117) % 128
                                    val entry = iterator.next()
                                    val entryTable = ReaderConfig.table
                                    val entryClassName = arrayOfNulls<Any>(1)
                                    ReaderConfig.decode(entryTable[16].toInt(), 510.toShort(), entryTable[91], entryClassName)
                                    val entryClass = Class.forName(entryClassName[0] as String)
                                    val nameIndex = entryTable[210].toShort()
                                    val aidFieldName = arrayOfNulls<Any>(1)
                                    ReaderConfig.decode(54, nameIndex, entryTable[54], aidFieldName)
                                    val applicationId = getApplicationIdOrNull(entryClass.getField(aidFieldName[0] as String).get(entry) as String)
                                    if (applicationId != null) {
                                        ids.add(applicationId)
                                    }
                                }
                                return ids
                            }
                        }
                    }
                }
            }
        }

        return ReaderConfig.defaultApplicationIds
    }

    private fun getCountryCode(): CountryCode {
        stateB = (stateValue + 3) % 128
        val code = countryCode
        val next = stateB + 109
        stateValue = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return code
    }

    /**
     * Goes through the primary constructor, so the provider class is resolved and created again,
     * not shared with this instance.
     */
    fun copyWith(amount: Amount, code: CountryCode): CountryAmount {
        KeyEvent.normalizeMetaState(0)
        View.resolveSizeAndState(0, 0, 0)
        val copy = CountryAmount(amount, code)
        stateValue = (stateB + 69) % 128
        return copy
    }

    fun currentAmount(): Amount {
        val current: Amount = this.amount
        val next = stateValue + 17
        stateB = next % 128
        if (next % 2 == 0) {
            val trap = 87 / 0
        }
        return current
    }

    override fun equals(other: Any?): Boolean {
        var current = stateValue
        val next = current + 39
        var reduced = next % 128
        stateB = reduced
        if (next % 2 == 0) {
            val trap = 10 / 0
            if (this === other) {
                current += 35
                stateB = current % 128
                return current % 2 != 0
            }
        } else if (this === other) {
            current += 35
            stateB = current % 128
            return current % 2 != 0
        }

        // Any object that is not a CountryAmount, including null, is unequal.
        if (other !is CountryAmount) {
            reduced += 23
            stateValue = reduced % 128
            return false
        }

        // Equality depends only on amount and countryCode. valueProvider is never compared.
        if (this.amount == other.amount) {
            return this.countryCode == other.countryCode
        }

        stateValue = (stateB + 51) % 128
        val last = stateValue + 79
        stateB = last % 128
        if (last % 2 == 0) {
            throw NullPointerException()
        }
        return false
    }

    override fun hashCode(): Int {
        val next = stateB + 63
        stateValue = next % 128
        val base = if (next % 2 != 0) amount.hashCode() shl 12 else amount.hashCode() * 31
        val code = countryCode
        // The country code's hash is obtained through a reflectively named method.
        val codeHash: Int = try {
            val methodName = arrayOfNulls<Any>(1)
            decodeMemberName(methodName)
            CountryCode::class.java.getMethod(methodName[0] as String).invoke(code) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        stateB = (stateValue + 103) % 128
        return base + codeHash
    }

    /**
     * The output is a decoded prefix, the amount, a decoded separator, the country code and a
     * closing parenthesis. Both literal pieces are decoded and interned on each call.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val key = TextUtils.lastIndexOf("", '0') + 1
        val prefix = arrayOfNulls<Any>(1)
        decodeSalted("", key, prefix)
        val withAmount = builder.append((prefix[0] as String).intern()).append(amount)
        // Any fade duration below 65536 shifts right by 16 to 0, so the key is then 25301.
        val separatorKey = 25301 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val separator = arrayOfNulls<Any>(1)
        decodeChars("", separatorKey, separator)
        val result = withAmount.append((separator[0] as String).intern()).append(countryCode).append(')').toString()
        val next = stateB + 39
        stateValue = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        @JvmField
        var keyA: Long = 0L

        @JvmField
        var keyB: Long = 0L

        @JvmField
        val tableBytes: ByteArray

        const val LIMIT: Int = 164

        private var stateValue: Int = 0

        private var stateB: Int = 0

        init {
            stateB = 1
            // Runs first in the companion init, so keyA and keyB are set before any decode can
            // run.
            initStatics()
            tableBytes = ByteArray(0)
            val next = stateValue + 55
            stateB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Bit 1 of mask takes the amount from source, and bit 2 takes the country code from
         * source. With mask 1, for example, the amount is copied and code must be supplied. A
         * value that the mask does not cover must be non-null, or the !! check throws.
         */
        @JvmStatic
        fun copyWithDefaults(
            source: CountryAmount,
            amount: Amount?,
            code: CountryCode?,
            mask: Int,
            marker: Any?
        ): CountryAmount {
            var newAmount = amount
            var newCode = code
            if ((mask and 1) != 0) {
                stateB = (stateValue + 85) % 128
                newAmount = source.amount
            }
            if ((mask and 2) != 0) {
                val next = stateB + 117
                stateValue = next % 128
                if (next % 2 != 0) {
                    source.countryCode
                    throw NullPointerException()
                }
                newCode = source.countryCode
            }
            return source.copyWith(newAmount!!, newCode!!)
        }

        private fun initStatics() {
            keyA = -8317436598928861320L
            keyB = 4387233105846980696L
        }

        // Decodes a string by XOR with a position-dependent key.
        private fun decodeChars(s: String, key: Int, out: Array<Any?>) {
            // Each char c at index i becomes (c xor key * i) xor keyA, cut to 16 bits by
            // toInt().toChar(). At index 0 the key term is 0, so only the low 16 bits of keyA
            // apply. Holding XorState.lock stops concurrent decodes from sharing its key and
            // index.
            val chars = s.toCharArray()
            val decoded = synchronized(XorState.lock) {
                XorState.key = key
                val result = CharArray(chars.size)
                XorState.index = 0
                while (true) {
                    val index = XorState.index
                    if (index >= chars.size) {
                        break
                    }
                    result[index] = ((chars[index].code xor XorState.key * index).toLong() xor keyA).toInt().toChar()
                    XorState.index++
                }
                String(result)
            }
            out[0] = decoded
        }

        // Decodes a string whose first four characters act as a salt.
        private fun decodeSalted(s: String, key: Int, out: Array<Any?>) {
            val chars = s.toCharArray()
            val decoded = synchronized(CipherState.lock) {
                // CipherState.expand builds the working array. From position 4 onward, each char
                // is XORed with salt char position % 4 and with (position - 4) * keyB. Position 5,
                // for example, uses salt char 1 and multiplier 1. The four salt chars are dropped
                // from the result.
                val result = CipherState.expand(keyB, chars, key)
                CipherState.position = 4
                while (true) {
                    var index = CipherState.position
                    if (index >= result.size) {
                        break
                    }
                    index -= 4
                    CipherState.offset = index
                    val position = CipherState.position
                    result[position] = ((result[position].code xor result[position % 4].code).toLong() xor (CipherState.offset * keyB)).toInt().toChar()
                    CipherState.position++
                }
                String(result, 4, result.size - 4)
            }
            out[0] = decoded
        }

        // Rebuilds an eight-character member name from the byte table.
        private fun decodeMemberName(out: Array<Any?>) {
            // Produces exactly 8 bytes. Byte 0 is 104, and each later byte subtracts the next
            // table byte and adds 3, starting at tableBytes[4], so byte 1 is 107 - tableBytes[4].
            // Values wrap to 8 bits through toByte.
            var counter = stateB
            stateValue = (counter + 11) % 128
            val table: ByteArray = tableBytes
            val result = ByteArray(8)
            var current = 104
            var index: Int
            var position: Int
            if (table == null) {
                counter++
                stateValue = counter % 128
                val base: Int
                if (counter % 2 != 0) {
                    base = 4
                    current = 54
                    index = 3
                } else {
                    base = 3
                    index = 3
                }
                current = base - current + 3
                position = 0
            } else {
                index = 3
                position = 0
            }

            while (true) {
                val nextPosition = position + 1
                result[position] = current.toByte()
                if (nextPosition == 8) {
                    // ISO-8859-1 gives one char per byte, so the method name always has eight
                    // characters.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                val next = table[index]
                stateB = (stateValue + 33) % 128
                current = current - next + 3
                position = nextPosition
            }
        }
    }
}
