package com.s.boot

import android.content.Intent
import android.os.Bundle
import com.app.checkout.PaymentActivity
import com.app.telemetry.Tracker
import com.stripe.cots.aidlservice.CotsActivateReaderRequest
import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsDisconnectReaderRequest
import com.stripe.cots.aidlservice.CotsDiscoverReaderRequest
import com.stripe.cots.aidlservice.Dashboard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The reader service's calls each begin with a class the code resolves through its hidden class table, which this
// copy holds empty: they run up to that lookup and end there.
@RunWith(RobolectricTestRunner::class)
class ReaderServiceTest {
    private fun bind(): Dashboard {
        val service = Robolectric.buildService(ReaderService::class.java).create().get()
        return (service.onBind(Intent()) as ReaderService.ReaderBinder).dashboard
    }

    @Test
    fun boundServiceHostsReaderSdkAndItsCallsEndAtTheHiddenClassTable() {
        val reader = bind()
        assertTrue(reader is ReaderSdk)
        assertThrows(IndexOutOfBoundsException::class.java) { reader.Dashboard(CotsDiscoverReaderRequest()) }
        assertThrows(IndexOutOfBoundsException::class.java) {
            reader.As(CotsActivateReaderRequest("tok", "rpc", "cots", "1", "uuid", "US"))
        }
        assertThrows(IndexOutOfBoundsException::class.java) { reader.Dashboard(CotsCollectPaymentMethodRequest(1500, "usd")) }
        assertThrows(IndexOutOfBoundsException::class.java) { reader.As(CotsCancelCollectPaymentMethodRequest()) }
    }

    @Test
    fun disconnectClearsTheTelemetrySessionBeforeTheHandleLookup() {
        Tracker.start("s", "1", "d", "US", "app", "1")
        assertThrows(IndexOutOfBoundsException::class.java) { bind().Build(CotsDisconnectReaderRequest()) }
        assertTrue(Tracker.fields().isEmpty())
    }

    @Test
    fun paymentScreenHandsItsOutcomeToTheWaitingCollectCall() {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).get()
        val outcome = Bundle().apply { putString("k", "v") }
        PaymentResultChannel.reset()
        PaymentActivity.complete(activity, outcome)
        assertEquals(outcome, runBlocking { PaymentResultChannel.await() })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paymentScreenStopsAtTheHiddenDeviceCatalog() {
        // The catalog's encoded table is empty: its init fails (LinkageError: first time in initializer, then NoClassDefFound).
        assertThrows(LinkageError::class.java) {
            Robolectric.buildActivity(PaymentActivity::class.java).setup()
        }
    }
}
