/*
 * Finds the entry in a ContactlessCombination whose key field equals a given string, and returns
 * that entry's value field as bytes or as a string, or a default supplied by the caller. The class
 * and field names used for the reflective access are rebuilt by decodeChars from the shared
 * stringTable on every call. Both public methods follow one path: read the list field from the
 * combination, scan it until a key matches, then read the value field from the matched entry. The
 * counters stateB and stateValue are shared across all calls and are never read to choose a result
 * here.
 */
package com.sdk.contactless

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.stripe.proto.model.config.ContactlessCombination

/**
 * Looks up per-application values of a [ContactlessCombination] by key, resolving
 * class and field names through an obfuscated string table.
 */
object CombinationLookup {
    private var lookupSeed = 0
    private var scratchBytes = ByteArray(0)
    /**
     * Rolling counter kept in 0..127 by the % 128 updates. It is read only to compute stateValue,
     * and stateValue is read only to compute it.
     */
    private var stateB = 1
    private var stateValue = 0
    /**
     * decodeChars reads seeds, lengths and offsets from this table, so every reflective name in
     * this object depends on its contents.
     */
    private var stringTable = ByteArray(0)
    private var tableSeed = 0
    private var tableSize = 0

    const val MARKER: Int = 222

    /**
     * Runs once, when the object is first used, so the tables are set before either public method
     * can decode a name.
     */
    init {
        stateB = 1
        initLookupTables()
        stringTable = ByteArray(0)
        stateB = (stateValue + 69) % 128
    }

    /**
     * Returns the matched entry's value converted by ByteStrings.toBytes. It returns bs unchanged
     * when no key matches, when the list is empty, or when the matched value is null. Reflection
     * failures propagate as the declared exceptions.
     */
    @JvmStatic
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getFieldBytes(combination: ContactlessCombination, s: String, bs: ByteArray): ByteArray {
        stateValue = (stateB + 45) % 128
        Color.alpha(0)
        KeyEvent.getDeadChar(0, 0)
        Color.green(0)
        ExpandableListView.getPackedPositionForGroup(0)
        ViewConfiguration.getZoomControlsTimeout()
        ViewConfiguration.getTouchSlop()
        ViewConfiguration.getFadingEdgeLength()
        AudioTrack.getMaxVolume()
        ViewConfiguration.getScrollBarSize()
        ViewConfiguration.getJumpTapTimeout()
        ExpandableListView.getPackedPositionForGroup(0)
        TextUtils.indexOf("", "")
        ViewConfiguration.getDoubleTapTimeout()
        ViewConfiguration.getEdgeSlop()
        Color.green(0)
        val first = stringTable[20]
        val listClassName = arrayOfNulls<Any>(1)
        // The length argument is the table byte ORed with 0x31 and truncated back to a byte. Names
        // are decoded afresh on every call, and nothing is cached between lookups.
        decodeChars(first.toShort(), (first.toInt() or 0x31).toByte().toInt(), 56, listClassName)
        val listOwner = Class.forName(listClassName[0] as String)
        val table = stringTable
        val listFieldName = arrayOfNulls<Any>(1)
        decodeChars(table[56].toShort(), table[35].toInt(), table[25].toInt(), listFieldName)
        // The list field is read reflectively and used as any Iterable. If the field holds null,
        // the cast throws instead of returning bs.
        val iterator = (listOwner.getField(listFieldName[0] as String).get(combination) as Iterable<*>).iterator()
        var element: Any?

        while (true) {
            // This is a linear scan, and the first matching entry wins, so later duplicates of the
            // same key are never seen. If the list runs out, element is reset to null so that the
            // fallback path runs.
            if (!iterator.hasNext()) {
                stateB = (stateValue + 93) % 128
                element = null
                break
            }
            stateValue = (stateB + 85) % 128
            element = iterator.next()
            val key = stringTable[20]
            val entryClassName = arrayOfNulls<Any>(1)
            // The entry class and the key field name are decoded again on each iteration. A list
            // of n entries therefore costs up to n pairs of decodes and class lookups.
            decodeChars(key.toShort(), (key.toInt() or 0x1e).toByte().toInt(), key.toInt(), entryClassName)
            val entryClass = Class.forName(entryClassName[0] as String)
            val keyTable = stringTable
            val keyIndex = keyTable[20]
            val keyFieldName = arrayOfNulls<Any>(1)
            decodeChars(keyTable[56].toShort(), keyIndex.toInt(), (keyIndex.toInt() or 0x3a).toByte().toInt(), keyFieldName)
            // Kotlin == calls equals on the field value, so a null key field never matches a
            // non-null s.
            if (entryClass.getField(keyFieldName[0] as String).get(element) == s) {
                break
            }
        }

        // element is non-null here only when the loop stopped on a matching entry.
        if (element != null) {
            val key = stringTable[20]
            val entryClassName = arrayOfNulls<Any>(1)
            decodeChars(key.toShort(), (key.toInt() or 0x1e).toByte().toInt(), key.toInt(), entryClassName)
            val entryClass = Class.forName(entryClassName[0] as String)
            val valueTable = stringTable
            val valueFieldName = arrayOfNulls<Any>(1)
            // The value field name is taken from different table offsets than the key field name,
            // so key and value are read from separate fields of the same entry class.
            decodeChars(valueTable[38].toShort(), valueTable[22].toInt(), valueTable[16].toInt(), valueFieldName)
            val value = entryClass.getField(valueFieldName[0] as String).get(element) as String?
            if (value != null) {
                return ByteStrings.toBytes(value)
            }
        }

        return bs
    }

    /**
     * Same scan as getFieldBytes, but it returns the matched value as a String. It returns s1 when
     * nothing matches or when the value is null.
     */
    @JvmStatic
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getFieldString(combination: ContactlessCombination, s: String, s1: String): String {
        Process.myTid()
        ViewConfiguration.getZoomControlsTimeout()
        ViewConfiguration.getMinimumFlingVelocity()
        ViewConfiguration.getScrollDefaultDelay()
        ViewConfiguration.getEdgeSlop()
        Process.myPid()
        Process.myTid()
        TextUtils.indexOf("", "", 0, 0)
        Process.getElapsedCpuTime()
        CdmaCellLocation.convertQuartSecToDecDegrees(0)
        CdmaCellLocation.convertQuartSecToDecDegrees(0)
        Color.red(0)
        TextUtils.getOffsetAfter("", 0)
        ViewConfiguration.getTapTimeout()
        KeyEvent.normalizeMetaState(0)
        val first = stringTable[20]
        val listClassName = arrayOfNulls<Any>(1)
        decodeChars(first.toShort(), (first.toInt() or 0x31).toByte().toInt(), 56, listClassName)
        val listOwner = Class.forName(listClassName[0] as String)
        val table = stringTable
        val listFieldName = arrayOfNulls<Any>(1)
        decodeChars(table[56].toShort(), table[35].toInt(), table[25].toInt(), listFieldName)
        val iterator = (listOwner.getField(listFieldName[0] as String).get(combination) as Iterable<*>).iterator()
        var element: Any?

        while (true) {
            if (!iterator.hasNext()) {
                element = null
                break
            }
            stateValue = (stateB + 73) % 128
            element = iterator.next()
            val key = stringTable[20]
            val entryClassName = arrayOfNulls<Any>(1)
            decodeChars(key.toShort(), (key.toInt() or 0x1e).toByte().toInt(), key.toInt(), entryClassName)
            val entryClass = Class.forName(entryClassName[0] as String)
            val keyTable = stringTable
            val keyIndex = keyTable[20]
            val keyFieldName = arrayOfNulls<Any>(1)
            decodeChars(keyTable[56].toShort(), keyIndex.toInt(), (keyIndex.toInt() or 0x3a).toByte().toInt(), keyFieldName)
            if (entryClass.getField(keyFieldName[0] as String).get(element) == s) {
                stateB = (stateValue + 57) % 128
                break
            }
        }

        if (element != null) {
            val key = stringTable[20]
            val entryClassName = arrayOfNulls<Any>(1)
            decodeChars(key.toShort(), (key.toInt() or 0x1e).toByte().toInt(), key.toInt(), entryClassName)
            val entryClass = Class.forName(entryClassName[0] as String)
            val valueTable = stringTable
            val valueFieldName = arrayOfNulls<Any>(1)
            decodeChars(valueTable[38].toShort(), valueTable[22].toInt(), valueTable[16].toInt(), valueFieldName)
            val value = entryClass.getField(valueFieldName[0] as String).get(element) as String?
            if (value != null) {
                return value
            }
        }

        return s1
    }

    @JvmStatic
    private fun initLookupTables() {
        tableSeed = 1415966595
        tableSize = 104
        lookupSeed = -386069499
        scratchBytes = ByteArray(0)
    }

    // Rebuilds a name from the string table; each character is derived from the previous one.
    private fun decodeChars(seed: Short, length: Int, offset: Int, out: Array<Any?>) {
        // The output has length + 3 bytes. Byte 0 is seed + 99, and each byte k after it adds
        // table[64 - offset + k] + 2 to the running value. For example, with length 1 there are 4
        // bytes, and bytes 1 to 3 read table[65 - offset], table[66 - offset] and table[67 -
        // offset]. Each sum wraps to 8 bits through toByte.
        stateValue = (stateB + 77) % 128
        var index = 64 - offset
        var current = seed + 99
        val table: ByteArray = stringTable
        val result = ByteArray(length + 3)
        val last = length + 2
        var position: Int
        if (table == null) {
            current = current + index + 2
            position = 0
        } else {
            position = 0
        }

        while (true) {
            index++
            result[position] = current.toByte()
            if (position == last) {
                // ISO-8859-1 maps each byte to exactly one char, so the name has length + 3
                // characters.
                out[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            position++
            val next = table[index]
            stateB = (stateValue + 3) % 128
            current = current + next + 2
        }
    }
}
