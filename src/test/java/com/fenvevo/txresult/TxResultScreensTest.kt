package com.fenvevo.txresult

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.alrolio.MainApplication
import com.alrolio.fenvevo.TransactionResultActivity
import com.fenvevo.designlib.circuitui.components.SumUpButton
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.model.TransactionMetaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The result screens as the app hosts them: MainApplication's wiring, TxResultApi and the print stand-in. */
@RunWith(RobolectricTestRunner::class)
class TxResultScreensTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    private fun start(vararg extras: Pair<String, String>): TransactionResultActivity {
        val intent = Intent(app, TransactionResultActivity::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(TransactionResultActivity::class.java, intent).setup().get()
    }

    private fun TransactionResultActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Clicks [id] and returns the first TxResultScreenEvent that reaches the app's event bus. */
    @Suppress("OPT_IN_USAGE")
    private fun TransactionResultActivity.eventOnClick(id: Int): Any? {
        val bus = app.fenvevoComponent.eventBusWrapper()
        val event = GlobalScope.async<Any?>(Dispatchers.IO) {
            bus.waitForOneOffEventsWithTimeout(5000, TxResultScreenEvent::class.java)
        }
        Thread.sleep(200)
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { event.await() }
    }

    /** Runs the main looper until [done], for the print stand-in's job that ends on another thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun successScreenShowsAmountDetailsAndSendsItsEvents() {
        val activity = start("transactionCode" to "TX42", "amount" to "12.50", "currency" to "EUR", "tip" to "1.50")
        assertEquals("€12.50", activity.text(R.id.tv_amount))
        assertEquals("Including tip: €1.50", activity.text(R.id.tv_details))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_print).visibility)
        assertEquals(TxResultScreenEvent.TxSuccessScreenDoneEvent, activity.eventOnClick(R.id.btn_done))
        assertEquals(
            TxResultScreenEvent.TxSuccessSendReceiptEvent(TransactionMetaData("TX42")),
            activity.eventOnClick(R.id.btn_send_receipt),
        )
        val cash = start("amount" to "17.50", "currency" to "EUR", "cashPaid" to "20.00")
        assertEquals("Cash paid: €20.00 · Change: €2.50", cash.text(R.id.tv_details))
    }

    @Test
    fun failedScreenDismissSendsItsEvent() {
        val activity = start("result" to "failed")
        assertEquals(TxResultScreenEvent.TxFailedScreenDismissedEvent, activity.eventOnClick(R.id.btn_dismiss))
    }

    @Test
    fun printShowsProgressThenTheResult() {
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val activity = start("transactionCode" to "TX42", "receiptUrl" to "http://localhost/r", "amount" to "1", "currency" to "EUR")
        val print = activity.findViewById<SumUpButton>(R.id.btn_print)
        val toast = activity.findViewById<View>(R.id.toast_notification)
        print.performClick()
        idleUntil { !print.isEnabled }
        assertEquals(View.VISIBLE, toast.visibility)
        assertEquals("Printing…", activity.text(com.fenvevo.designlib.circuitui.R.id.tv_notification_toast_description))
        idleUntil { print.isEnabled }
        assertEquals(View.GONE, toast.visibility)

        // The stand-in can't download a receipt without its URL: the screen tells so.
        val noUrl = start("transactionCode" to "TX43", "amount" to "1", "currency" to "EUR")
        noUrl.findViewById<View>(R.id.btn_print).performClick()
        idleUntil { noUrl.findViewById<View>(R.id.toast_notification).visibility == View.VISIBLE && noUrl.findViewById<View>(R.id.btn_print).isEnabled }
        assertEquals("Download failed", noUrl.text(com.fenvevo.designlib.circuitui.R.id.tv_notification_toast_title))
    }

    @Test
    fun printWithoutBluetoothPermissionAsksForIt() {
        val activity = start("transactionCode" to "TX42", "amount" to "1", "currency" to "EUR")
        activity.findViewById<View>(R.id.btn_print).performClick()
        idleUntil { shadowOf(activity).lastRequestedPermission != null }
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.BLUETOOTH_CONNECT))
    }
}
