package com.sdk.emv

import com.s.aa.KeySelector
import com.s.aa.SelectionMode
import com.sdk.config.ReaderConfig
import com.stripe.jvmcore.hardware.emv.ApplicationId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationSelectorTest {
    private fun aid(vararg b: Int) = TlvEntry(EmvTag.APPLICATION_ID.tag, ByteArray(b.size) { b[it].toByte() })
    private fun priority(p: Int) = TlvEntry(EmvTag.PRIORITY_INDICATOR.tag, byteArrayOf(p.toByte()))

    @Test
    fun candidatesSortByTheLowNibbleOfTheirPriorityWithNoneOrZeroLast() {
        val none = listOf(aid(1))
        val zero = listOf(aid(2), priority(0x80))
        val second = listOf(aid(3), priority(0x82))
        val first = listOf(priority(0x01), aid(4))
        assertEquals(listOf(first, second, none, zero), ApplicationSelector.sortByPriority(listOf(none, zero, second, first)))
        assertEquals(15, ApplicationSelector.priorityOf(null))
        assertEquals(15, ApplicationSelector.priorityOf(aid(0x87)))
    }

    @Test
    fun findAndTheDisplaySelectorPickTheEntryWithTheTag() {
        val entries = listOf(priority(1), aid(0xA0, 3))
        assertSame(entries[1], ApplicationSelector.find(entries, EmvTag.APPLICATION_ID))
        assertSame(entries[1], KeySelector.select(entries, SelectionMode.DISPLAY))
        assertNull(ApplicationSelector.find(entries, EmvTag.MARKER))
    }

    @Test
    fun filterDropsCandidatesWithoutAidOrWhenNoIdIsConfiguredAndOtherwiseReadsTheHiddenTable() {
        val candidates = listOf(listOf(priority(1)), listOf(aid(0xA0, 0, 0, 0, 3)))
        assertEquals(emptyList<Any>(), ApplicationSelector.filterSupported(candidates, ReaderConfig(emptyList())))
        assertThrows(RuntimeException::class.java) {
            ApplicationSelector.filterSupported(candidates, ReaderConfig(listOf(ApplicationId("A000000003"))))
        }
    }
}
