package com.fenvevo.merchant

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alrolio.MainApplication
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import com.fenvevo.merchant.reader.webview.ReaderWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** The troubleshooting and web view screens, started by their intents. */
@RunWith(RobolectricTestRunner::class)
class ReaderScreensTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val solo = TroubleshootedReader(Reader.Type.SOLO, "Solo 123")

    private fun troubleshoot(step: TroubleshootingStep, reader: TroubleshootedReader?): Fragment {
        val intent = ReaderTroubleshootingActivity.getIntent(app, TroubleshootingData(step, TroubleshootingCaller.CHECKOUT, reader))
        val activity = Robolectric.buildActivity(ReaderTroubleshootingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single()
    }

    @Test
    fun troubleshootingOpensOnEachStep() {
        val expected = mapOf(
            TroubleshootingStep.BT_CONNECTION_FAILURE to BtConnectionFailureFragment::class.java,
            TroubleshootingStep.BT_RESET_OPTION to BtResetOptionFragment::class.java,
            TroubleshootingStep.READER_NOT_FOUND to ReaderNotFoundFragment::class.java,
            TroubleshootingStep.READER_SELECTION to ReaderSelectionFragment::class.java,
        )
        expected.forEach { (step, type) -> assertEquals(type, troubleshoot(step, solo).javaClass) }
        val notFound = troubleshoot(TroubleshootingStep.READER_NOT_FOUND, solo)
        assertEquals("Solo 123 was not found", notFound.requireView().findViewById<TextView>(R.id.troubleshooting_step_title).text)
        // the reader steps need a reader: without one, troubleshooting starts at reader selection
        assertEquals(ReaderSelectionFragment::class.java, troubleshoot(TroubleshootingStep.BT_RESET_OPTION, null).javaClass)
    }

    @Test
    fun webViewLoadsTheAddressAndItsMenuReachesIt() {
        val url = "http://127.0.0.1:9/help"
        val intent = ReaderWebViewActivity.getIntent(app, Uri.parse(url))
        val activity = Robolectric.buildActivity(ReaderWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ReaderWebViewFragment
        val webView = activity.findViewById<WebView>(R.id.web_view_custom)
        val shadow = shadowOf(webView)
        assertEquals(url, shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        assertTrue(refresh.isRefreshing)
        shadow.webViewClient.onPageFinished(webView, url)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(refresh.isRefreshing)

        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_refresh))
        assertEquals(1, shadow.reloadInvocations)
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_back_nav))
        assertEquals(0, shadow.goBackInvocations)
        shadow.pushEntryToHistory(url)
        shadow.pushEntryToHistory("$url/next")
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_back_nav))
        assertEquals(1, shadow.goBackInvocations)
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_forward_nav))
        assertEquals(1, shadow.goForwardInvocations)

        @Suppress("DEPRECATION")
        shadow.webViewClient.onReceivedError(webView, -2, "offline", url)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, shadow.reloadInvocations)
    }

    @Test
    fun webViewWithoutAnAddressCloses() {
        val intent = android.content.Intent(app, ReaderWebViewActivity::class.java)
        assertTrue(Robolectric.buildActivity(ReaderWebViewActivity::class.java, intent).setup().get().isFinishing)
    }
}
