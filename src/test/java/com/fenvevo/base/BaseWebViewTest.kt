package com.fenvevo.base

import android.webkit.WebView
import com.fenvevo.base.common.webview.BaseChromeClient
import com.fenvevo.base.common.webview.BaseJSInterface
import com.fenvevo.base.common.webview.BaseWebViewBridge
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The page state and the page's messages reach the screen's bridge. */
@RunWith(RobolectricTestRunner::class)
class BaseWebViewTest {
    private val calls = mutableListOf<String>()
    private val bridge = object : BaseWebViewBridge {
        override fun showProgress() { calls += "show" }
        override fun hideProgress() { calls += "hide" }
        override fun onReceiveError(description: String) { calls += "error $description" }
        override fun onWebMessageReceived(message: JSONObject) { calls += "message ${message.getString("action")}" }
    }

    @Test
    fun pageStateReachesTheBridgeUntilItIsDetached() {
        val client = BaseChromeClient().apply { setWebViewBridge(bridge) }
        val webView = WebView(RuntimeEnvironment.getApplication())
        client.onPageStarted(webView, "http://localhost/", null)
        client.onPageFinished(webView, "http://localhost/")
        @Suppress("DEPRECATION")
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://localhost/")
        client.setWebViewBridge(null)
        client.onPageStarted(webView, "http://localhost/", null)
        assertEquals(listOf("show", "hide", "error net::ERR_NAME_NOT_RESOLVED"), calls)
    }

    @Test
    fun scriptMessagesAreParsedAndBadJsonIsAnError() {
        val jsInterface = BaseJSInterface().apply { setWebViewBridge(bridge) }
        jsInterface.send("""{"action":"close"}""")
        jsInterface.send("not json")
        assertEquals(listOf("message close", "error Error performing action"), calls)
    }
}
