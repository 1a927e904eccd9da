package com.dranovio

import android.webkit.WebView
import com.facebook.react.bridge.ReadableMap
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wix.com.mediamanager.Host

@RunWith(RobolectricTestRunner::class)
class HeadlessWebviewModuleTest {
    private val host = Host()
    private val module = host.context.getNativeModule("HeadlessWebView") as HeadlessWebviewModule

    private fun webview() = HeadlessWebviewModule::class.java.getDeclaredField("webview").apply { isAccessible = true }.get(module) as WebView?
    private fun data(event: String) = host.events.last { it.first == event }.second as ReadableMap

    /** The event's data: a map sent as its JSON text. */
    private fun json(event: String) = JSONObject(data(event).getString("data")!!)

    @Test
    fun loadInjectsOnEveryPageStartAndReportsThePageAndItsMessages() {
        module.loadAndInjectJavascript("https://example.com/", "window.x = 1")
        host.idle()
        val webview = webview()!!
        val shadow = shadowOf(webview)
        assertEquals("https://example.com/", shadow.lastLoadedUrl)
        shadow.webViewClient.onPageStarted(webview, "https://example.com/next", null)
        assertEquals("window.x = 1", shadow.lastEvaluatedJavascript)
        assertEquals("https://example.com/next", data("WixHeadlessWebview.OnLoadStart.Event").getString("data"))
        shadow.webChromeClient.onProgressChanged(webview, 45)
        assertEquals(0.45, json("WixHeadlessWebview.onLoadProgress.Event").getDouble("progress"), 1e-6)
        shadow.webViewClient.onReceivedError(webview, -2, "host lookup", "https://example.com/next")
        assertEquals(-2, json("WixHeadlessWebview.OnError.Event").getInt("code"))

        module.injectJavaScript("document.title")
        assertEquals("document.title", shadow.lastEvaluatedJavascript)
        module.postMessage("say \"hi\"")
        assertTrue(shadow.lastEvaluatedJavascript.contains("var data = {\"data\":\"say \\\"hi\\\"\"};"))

        val bridge = shadow.getJavascriptInterface("WixHeadlessWebView")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, "from page")
        host.idle()
        assertEquals("from page", data("WixHeadlessWebview.OnMessage.Event").getString("data"))
        assertEquals(webview.id, data("WixHeadlessWebview.OnMessage.Event").getInt("viewId"))
    }

    @Test
    fun callsWithoutALoadedPageReportTheExportedUrlIsNullError() {
        module.load("https://example.com/")
        host.idle()
        val webview = webview()!!
        module.destroy()
        host.idle()
        assertTrue(shadowOf(webview).wasDestroyCalled())
        assertNull(webview())
        module.injectJavaScript("1")
        host.idle()
        val error = data("WixHeadlessWebview.OnError.Event")
        assertEquals(-1, error.getInt("viewId"))
        @Suppress("UNCHECKED_CAST")
        assertEquals((module.constants["Errors"] as Map<String, String>)["UrlIsNull"], error.getString("data"))
        assertNull(webview())
    }
}
