package com.fenvevo.merchant

import android.app.Activity
import android.util.Log
import com.alrolio.MainApplication
import com.alrolio.fenvevo.AppAnalytics
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.PaymentMethod
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.TransactionStatus
import com.fenvevo.merchant.reader.monitoring.reader.Step
import com.fenvevo.merchant.reader.presenter.receipt.ReceiptPresenterPrintingHelper
import com.fenvevo.merchant.reader.presenter.receipt.ReceiptUI
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment
import com.fenvevo.triangle.ReaderRpcServer
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import java.io.File
import java.math.BigDecimal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Logout, the JSON-RPC and reader monitoring, the receipt printing helper and the result screen switch. */
@RunWith(RobolectricTestRunner::class)
class ReaderServicesTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.fenvevoComponent
    private val triangle = EnvironmentHandler(app).apiTriangleUrl

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun waitForLog(tag: String, part: String): String? {
        repeat(50) {
            logs(tag).firstOrNull { part in it }?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun logoutPostsTheLogoutCallAndClearsCredentials() {
        val server = ReaderRpcServer.start(triangle)
        try {
            val identity = component.identityModel()
            identity.setLogin("MC1", "token-1")
            val identityPreferences = IdentityPreferencesManager(app).apply {
                country = "DE"
                lastLoggedInMerchantCode = "MC1"
                password = "secret"
            }
            ReaderPreferencesManager(app).activationCode = "ACT"

            component.logoutReaderUtils().logout()

            assertNull(identity.accessToken)
            assertEquals(listOf(null, null, null), listOf(identityPreferences.country,
                identityPreferences.lastLoggedInMerchantCode, identityPreferences.password))
            assertNull(ReaderPreferencesManager(app).activationCode)
            val event = waitForLog("Observability.cube", "event cube_call_result")!!
            assertTrue(event, "method=logout" in event && "success=true" in event && "login_version=cube" in event)

            identityPreferences.password = "again"
            component.logoutReaderUtils().logout()
            assertNull(identityPreferences.password)
            Thread.sleep(300)
            assertEquals(1, logs("Observability.cube").count { it.startsWith("event") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun clearStateEmptiesTheOrderPad() {
        OrderModel.Instance().setOrder(BigDecimal("12.50"), "EUR", PaymentMethod.CASH)
        component.logoutReaderUtils().clearState()
        assertEquals(BigDecimal.ZERO, OrderModel.Instance().grossAmount)
        assertEquals(PaymentMethod.CARD, OrderModel.Instance().paymentMethod)
    }

    @Test
    fun cubeResultsAreLoggedWithTheirAttributes() {
        val logger = component.jsonRpcLogger()
        val request = JSONObject().put("method", "pay")
        logger.logCubeResultFromJsonResponse("https://elsewhere/", 200, request, null, JSONObject())
        assertTrue(logs("Observability.cube").isEmpty())

        logger.logCubeResultFromJsonResponse(triangle + "rpc", 200, request, null,
            JSONObject().put("error", JSONObject().put("code", 42)))
        val entries = ShadowLog.getLogsForTag("Observability.cube")
        assertEquals("metric cube_call_result {method=pay, success=false, http_status_code=200, error_domain=, " +
            "error_reason=42, login_version=cube}", entries[0].msg)
        assertEquals(Log.ERROR, entries[1].type)

        logger.logCubeResult(triangle, 200, request, java.io.IOException::class.java, null)
        assertTrue("error_domain=IOException" in logs("Observability.cube")[3])
        logger.logCubeResultFromJsonResponse(triangle, 200, request, null, JSONObject().put("result", 1))
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("Observability.cube")[5].type)
        assertTrue("success=true" in logs("Observability.cube")[5])
    }

    @Test
    fun firmwareDownloadEventRoundsAndCapsTheTime() {
        ReaderPreferencesManager(app).savedReaderType = Reader.Type.SOLO
        val adapter = component.readerObservabilityAdapter()
        adapter.logFirmwareDownloadEvent(Step.Success, System.currentTimeMillis() - 90_000)
        adapter.logFirmwareDownloadEvent(Step.Start, null)
        assertEquals(listOf("event download_firmware {reader_type=SOLO, download_time=60, step=success}",
            "event download_firmware {reader_type=SOLO, step=start}"), logs("Observability.hardware.reader"))
    }

    private class RecordingUI : ReceiptUI {
        val calls = mutableListOf<String>()
        override fun setPrintingUI(isPrintingEnabled: Boolean) { calls += "printingUI $isPrintingEnabled" }
        override fun displayShareSheet(receipt: File) { calls += "share" }
        override fun setProgressDialog(isVisible: Boolean) { calls += "progress $isVisible" }
        override fun showReceiptPDFDownloadError() { calls += "downloadError" }
        override fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean) {
            calls += "inProgress $isPrintingInProgress"
        }
    }

    @Test
    fun receiptHelperDrivesTheReceiptScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = RecordingUI()
        val helper = ReceiptPresenterPrintingHelper(ui, AppAnalytics(), component.printerApi(), false,
            mapOf("email" to "https://receipts/1"), "TX1", null)
        helper.setupPrinting()
        helper.printReceipt(activity)
        helper.shareReceipt()
        assertEquals(listOf("printingUI true", "inProgress true", "progress true", "progress false", "downloadError"), ui.calls)
        assertTrue(logs("FenvevoAnalytics").single().startsWith("receipt_manual_print"))

        val noUrls = RecordingUI()
        ReceiptPresenterPrintingHelper(noUrls, AppAnalytics(), component.printerApi(), false, null, "TX1", null).setupPrinting()
        assertEquals(listOf("printingUI false"), noUrls.calls)
    }

    @Test
    fun resultScreensFollowTheFeatureFlag() {
        val helper = component.transactionStatusScreenMigrationHelper()
        assertTrue(helper.createTransactionFailedScreen("declined", TransactionStatus.FAILED, 5) is TxFailedFragment)
        assertTrue(helper.createTransactionSuccessScreen() is TxSuccessFragment)
        app.getSharedPreferences("fenvevo_feature_flags", 0).edit().putBoolean("Transaction Status Screen", true).commit()
        OrderModel.Instance().setOrder(BigDecimal("10.00"), "EUR", PaymentMethod.CARD)
        assertFalse(helper.createTransactionFailedScreenForConnectionLost() is TxFailedFragment)
        fun details() = helper.createTransactionSuccessScreen().requireArguments()
            .getParcelable<TransactionSuccessScreenData>("transaction_success_screen_data")!!.additionalTransactionDetails
        OrderModel.Instance().totals.setTipAmount(BigDecimal("0.00"))
        assertNull(details())
        OrderModel.Instance().totals.setTipAmount(BigDecimal("1.50"))
        assertEquals(TipAdditionalTransactionDetails(BigDecimal("1.50")), details())
        // cash: the change is taken against the total with the tip
        OrderModel.Instance().setOrder(BigDecimal("17.50"), "EUR", PaymentMethod.CASH)
        OrderModel.Instance().setGivenAmount(BigDecimal("20.00"))
        assertEquals(CashAdditionalTransactionDetails(BigDecimal("20.00"), BigDecimal("1.00")), details())
    }
}
