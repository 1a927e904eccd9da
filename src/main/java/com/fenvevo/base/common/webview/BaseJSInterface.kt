/*
 * Takes strings that page JavaScript passes to send, parses each one as a JSON object and hands it
 * to the bridge. If parsing fails, it reports a fixed error text instead.
 */
package com.fenvevo.base.common.webview

import android.webkit.JavascriptInterface

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

class BaseJSInterface @Inject constructor() {

    var baseWebViewBridge: BaseWebViewBridge? = null

    @JavascriptInterface
    fun send(jsonString: String) {
        // Malformed JSON, or a JSON array instead of an object, throws JSONException and ends up
        // as the generic error message.
        try {
            val jsonObject = JSONObject(jsonString)
            baseWebViewBridge?.onWebMessageReceived(jsonObject)
        } catch (e: JSONException) {
            baseWebViewBridge?.onReceiveError("Error performing action")
        }
    }

    fun setWebViewBridge(
        webViewBridge: BaseWebViewBridge?,
    ) {
        this.baseWebViewBridge = webViewBridge
    }
}
