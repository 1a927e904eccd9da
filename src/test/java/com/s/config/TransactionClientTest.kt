package com.s.config

import com.s.aa.ByteCodec
import com.visa.vac.tc.emvconverter.Utils
import emvcard.ContactlessCard
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The Visa kernel runs a transaction against the card stand-in from the tags in TagStore.
@RunWith(RobolectricTestRunner::class)
class TransactionClientTest {
    private val client get() = TransactionClient.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun tags() {
        TagStore.getInstance().values.apply {
            clear()
            put("9F02", ByteCodec.toBcd(1500, 6))
            put("009C", byteArrayOf(0))
            put("5F2A", ByteCodec.toBcd(840, 2))
        }
    }

    @Test
    fun approvedReadCompletesWithTheCardsRecords() {
        val card = ContactlessCard()
        val session = client.transact(card)
        assertEquals(TransactionStatus.COMPLETED, session.status)
        assertTrue(session.tags.keys.containsAll(listOf("9F26", "9F27", "57", "9F36")))
        assertEquals(3, card.commands.size)
        // The GPO carries the amount from TagStore at its PDOL place (after the 4-byte TTQ).
        assertArrayEquals(ByteCodec.toBcd(1500, 6), card.commands[2].copyOfRange(11, 17))
        // The CVM record and the AID default are kept apart from the result tags.
        assertArrayEquals(Utils.toTlv("DF03", byteArrayOf(0x1F)), session.excludedValues["DF03"])
        assertTrue(!session.tags.containsKey("DF01"))
    }

    @Test
    fun cardRulesGiveDeclineOnlinePinAndRetry() {
        assertEquals(TransactionStatus.DECLINED, client.transact(ContactlessCard(declineAbove = 1000)).status)
        val pin = client.transact(ContactlessCard(cvmLimit = 1000))
        assertArrayEquals(Utils.toTlv("DF03", byteArrayOf(0x02)), pin.excludedValues["DF03"])
        assertEquals(TransactionStatus.SELECTAGAIN, client.transact(ContactlessCard(present = false)).status)
    }
}
