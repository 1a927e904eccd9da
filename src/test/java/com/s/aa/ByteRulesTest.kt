package com.s.aa

import com.evrifen.EventLogger
import com.s.config.TagStore
import com.sdk.common.SessionConfig
import com.sdk.kernel.ContactlessTagBuilder
import com.sdk.model.PaymentRequest
import com.sdk.transaction.CountryAmount
import com.stripe.jvmcore.currency.Amount
import com.stripe.proto.model.config.ContactlessCombination
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ByteRulesTest {
    private fun b(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Test
    fun byteCodecRules() {
        assertArrayEquals(b(0x00, 0x12, 0x34), ByteCodec.toBcd(1234, 3))
        assertArrayEquals(b(0x34), ByteCodec.toBcd(1234, 1))
        assertArrayEquals(b(0x0F, 0xA0), ByteCodec.fromHex("0fA0"))
        assertEquals("0FA0", String(ByteCodec.toHexChars(b(0x0F, 0xA0))))
        assertArrayEquals(b(0x0F, 0x00, 0x00), ByteCodec.xorBytes(b(0xFF, 0x01, 0x02), b(0xF0)))
        assertArrayEquals(b(1, 2), ByteCodec.truncate(b(1, 2, 3), 2))
        assertArrayEquals(b(1), ByteCodec.truncate(b(1), 4))
        assertArrayEquals(b(';'.code, 7, '?'.code), ByteCodec.withSuffix(ByteCodec.withPrefix(b(7))))
        assertArrayEquals(b(9, 2, 9), ByteCodec.replaceByte(b(1, 2, 1), 1, 9))
        val dest = ByteArray(3)
        ByteCodec.copyChecked(b(5, 6, 7), dest, 1, 1, 2)
        assertArrayEquals(b(0, 6, 7), dest)
        // Out of range: the error message comes from the hidden strings, so the path ends there.
        assertThrows(StringIndexOutOfBoundsException::class.java) { ByteCodec.copyChecked(b(1), dest, 0, 0, 2) }
    }

    @Test
    fun tagBuilderWritesAmountAndCurrencyBcdThenStopsAtTheHiddenCombinationTable() {
        val request = PaymentRequest(Amount(1500, "EUR"), "276")
        val builder = ContactlessTagBuilder(ContactlessCombination())
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { builder.buildTags(request, SessionConfig(SessionConfig.Settings(b(1)))) }
        // Every put of the first commit uses the key "", so the last write before the stop (the currency) is left.
        assertArrayEquals(b(0x09, 0x78), TagStore.getInstance().values[""])
    }

    @Test
    fun pathsThroughTheHiddenStringsEndThere() {
        assertThrows(java.io.UnsupportedEncodingException::class.java) { KeyListCipher(emptyList(), null).toString() }
        assertThrows(IndexOutOfBoundsException::class.java) { CountryAmount(Amount(1, "USD"), "US") }
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { EventLogger().logTimed(Thread.State.NEW, null, 1) }
    }
}
