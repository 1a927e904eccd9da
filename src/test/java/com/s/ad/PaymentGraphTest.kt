package com.s.ad

import com.evrifen.EventLogger
import com.mastercard.terminalsdk.iso8825.BerTlv
import com.mastercard.terminalsdk.objects.DiscretionaryData
import com.mastercard.terminalsdk.objects.ErrorIndication
import com.mastercard.terminalsdk.objects.OutcomeParameterSet
import com.mastercard.terminalsdk.objects.ReaderOutcome
import com.mastercard.terminalsdk.objects.UserInterfaceData
import com.s.config.SessionData
import com.s.config.TransactionClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentGraphTest {
    private val component = DaggerPaymentComponent.factory().create(RuntimeEnvironment.getApplication())

    @Test
    fun gatewayOpensAPaymentWithTheInjectedParts() {
        val payment = component.gateway().get().open("request")
        assertEquals("request", payment.request)
        assertSame(RuntimeEnvironment.getApplication(), payment.first)
        assertSame(TransactionClient.getInstance(RuntimeEnvironment.getApplication()), payment.second)
        assertTrue(payment.third is EventLogger)
        val session = SessionData.getInstance()
        assertSame(session, component.billable().get().createTransaction(session).session)
        assertNotNull(component.singletonService())
    }

    @Test
    fun processWrapsTheCardOutcomeAndChargeOrThrowRefusesASecureCharge() {
        val tlv = BerTlv(byteArrayOf(0x9F.toByte(), 0x26), byteArrayOf(1, 2))
        val outcome = ReaderOutcome(
            DiscretionaryData(ErrorIndication(ErrorIndication.MessageId.TRY_AGAIN), listOf(tlv)),
            OutcomeParameterSet(OutcomeParameterSet.Status.ONLINE_REQUEST), listOf(tlv, tlv)
        )
        val service = component.paymentService().get()
        val stripe = service.process(outcome, UserInterfaceData.UIRDMessageID.APPROVED)
        val card = stripe.accounts.outcome
        assertEquals(UserInterfaceData.UIRDMessageID.APPROVED, stripe.accounts.message)
        assertEquals(ErrorIndication.MessageId.TRY_AGAIN, card.messageId)
        assertEquals(OutcomeParameterSet.Status.ONLINE_REQUEST, card.status)
        assertArrayEquals(tlv.value, card.additionalInfo!![0].value())
        assertEquals(2, card.dataRecords!!.size)

        val plain = Terminal.chargeOrThrow(service, null).accounts.outcome
        assertNull(plain.status)
        assertNull(plain.dataRecords)
        // A secure charge is refused with a hidden message, so the path ends at the hidden table.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { Terminal.chargeOrThrow(service, Any()) }
    }
}
