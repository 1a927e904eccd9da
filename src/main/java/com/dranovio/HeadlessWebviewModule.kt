/*
 * Runs one off-screen Android WebView for React Native JavaScript, created lazily on the UI thread
 * the first time a bridge method needs it. Each bridge call goes through getWebview, which reuses
 * the stored view or builds one with createWebView. createWebView requires url to be set already,
 * so load or loadAndInjectJavascript must run before the other calls reach a page. Load progress,
 * load starts, errors and messages posted by the page go back to JavaScript through eventEmitter,
 * tagged with the view's id. destroy drops the view and url, so the next call starts from scratch.
 */
package com.dranovio

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

import kotlin.properties.Delegates

import org.json.JSONException
import org.json.JSONObject

class HeadlessWebviewModule(private val context: ReactContext) : ReactContextBaseJavaModule() {
    private var webview: WebView? = null
    /**
     * Set only by loadAndInjectJavascript and kept across destroy, which clears only webview and
     * url.
     */
    private var scriptToInject: String? = null
    /**
     * Precondition for createWebView: while it is null, no view can be built.
     */
    private var url: String? = null

    /**
     * Delegates.notNull throws if this is read before it is assigned. messagesHandler is created
     * before the init block, but its lambda reads this only when a message arrives, so the order
     * is fine.
     */
    var eventEmitter : EventEmitter by Delegates.notNull()
        private set

    /**
     * Messages that arrive after destroy find webview null and are dropped.
     */
    private val messagesHandler = MessagesHandler {
        webview?.apply {
            eventEmitter.emitOnMessage(this.id, it)
        }
    }

    init {
        eventEmitter = EventEmitter(context)
    }

    override fun getName() = MODULE_NAME

    /**
     * The error entry maps each enum entry to its name, for example "UrlIsNull" to "UrlIsNull".
     */
    override fun getConstants(): MutableMap<String, Any> {
        return mutableMapOf(
            "Events" to EventEmitter.eventNamesMap,
            "Errors" to errorsMap
        )
    }

    /**
     * Always runs on the UI thread, as WebView requires. The callback is always invoked, and gets
     * null when creation fails.
     */
    private fun getWebview(callback: ValueCallback<WebView?>) = UiThreadUtil.runOnUiThread {
        val webview = this.webview
        if (webview == null) {
            createWebView(object : ValueCallback<WebView?> {
                override fun onReceiveValue(webview: WebView?) {
                    if (webview != null) {
                        // Stored so that later calls reuse this view instead of building a new
                        // one.
                        this@HeadlessWebviewModule.webview = webview
                        return callback.onReceiveValue(webview)
                    }
                    callback.onReceiveValue(null)
                }
            })

        } else {
            callback.onReceiveValue(webview)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(callback: ValueCallback<WebView?>) {
        val url = url
        if (url != null) {
            with(WebView(this@HeadlessWebviewModule.context)) {
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, progress: Int) {
                        super.onProgressChanged(view, progress)
                        Arguments.createMap().apply {
                            putInt("target", this@with.id)
                            putString("title", this@with.title)
                            putString("url", this@with.url)
                            // Converts WebView's 0–100 progress to a fraction, so 45 becomes 0.45.
                            putDouble("progress", (progress.toFloat() / 100).toDouble())
                            eventEmitter.emitOnLoadProgress(this@with.id,this)
                        }
                    }
                }
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        super.onReceivedError(view, errorCode, description, failingUrl)
                        Arguments.createMap().apply {
                            putInt("code", errorCode)
                            putString("failingUrl", failingUrl)
                            // A null description becomes the string "null".
                            putString("description", description.toString())
                            eventEmitter.emitOnError(this@with.id, this)
                        }
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        // Runs on every page start, including later navigations. It is skipped
                        // when the script is empty.
                        scriptToInject?.apply {
                            if (this.isNotEmpty() && view != null){
                                view.evaluateJavascript(scriptToInject ?: return, null)
                            }
                        }
                        eventEmitter.emitOnLoadStart(this@with.id, url)
                    }
                }
                with(settings) {
                    builtInZoomControls = false
                    displayZoomControls = false
                    allowFileAccess = false
                    allowContentAccess = false
                    javaScriptEnabled = true
                    allowFileAccessFromFileURLs = false
                    setSupportMultipleWindows(false)
                    domStorageEnabled = true
                }
                // Lets the page call postMessage, which reaches messagesHandler and is re-emitted
                // with this view's id.
                bindJsInterface(this, messagesHandler)
                callback.onReceiveValue(this)
            }
        } else {
            // -1 is used as the target because no view exists to supply an id.
            eventEmitter.emitOnError(-1, Errors.UrlIsNull)
            callback.onReceiveValue(null)
        }
    }

    /**
     * This is a static WebView setting, so it affects every WebView in the app process, not only
     * this one.
     */
    @ReactMethod
    fun setDebuggingEnabled(isInspectable: Boolean) = WebView.setWebContentsDebuggingEnabled(isInspectable)

    @ReactMethod
    fun load(url: String) {
        // Set before getWebview so that a first call can create the view. Once a view exists, a
        // new url only triggers loadUrl.
        this.url = url

        getWebview(object : ValueCallback<WebView?> {
            override fun onReceiveValue(it: WebView?) {
                it?.loadUrl(url)
            }
        })
    }

    @ReactMethod
    fun injectJavaScript(script: String) {
        getWebview(object : ValueCallback<WebView?> {
            override fun onReceiveValue(it: WebView?) {
                it?.evaluateJavascript(script, null)
            }
        })
    }

    @ReactMethod
    fun loadAndInjectJavascript(url: String, script: String) {
        this.url = url
        this.scriptToInject = script
        getWebview(object : ValueCallback<WebView?> {
            override fun onReceiveValue(it: WebView?) {
                it?.loadUrl(url)
            }
        })
    }

    @ReactMethod
    fun postMessage(message: String) {
        getWebview(object : ValueCallback<WebView?> {
            override fun onReceiveValue(it: WebView?) {
                it?.apply {
                    try {
                        // Building the payload as a JSONObject escapes the message into a valid JS
                        // literal, so a"b is embedded as {"data":"a\"b"}.
                        val data = JSONObject()

                        data.put("data", message)

                        // Dispatch the message to the page as a 'message' event on the document
                        this.evaluateJavascript(
                            "(function () {" +
                                    "var event;" +
                                    "var data = " + data + ";" +
                                    "try {" +
                                    "event = new MessageEvent('message', data);" +
                                    "} catch (e) {" +
                                    "event = document.createEvent('MessageEvent');" +
                                    "event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);" +
                                    "}" +
                                    "document.dispatchEvent(event);" +
                                    "})();", null
                        )
                    } catch (e: JSONException) {
                        // The error is reported to JavaScript with this view's id, and no event is
                        // dispatched to the page.
                        eventEmitter.emitOnError(this.id, e)
                    }
                }
            }
        })
    }

    @ReactMethod
    fun destroy() {
        // Must run on the UI thread like the other WebView calls. scriptToInject survives and is
        // reused by the next view.
        UiThreadUtil.runOnUiThread {
            webview?.destroy()
            webview = null
            url = null
        }
    }

    companion object {
        const val MODULE_NAME = "HeadlessWebView"
        enum class Errors {
            UrlIsNull
        }
        private val errorsMap = Errors.values().associate { it.toString() to it.name }
    }
}
