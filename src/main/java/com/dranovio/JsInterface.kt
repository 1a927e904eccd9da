/*
 * Exposes a postMessage function to page JavaScript and passes each message to a MessagesHandler
 * on the main thread.
 */
package com.dranovio

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

private val handler = Handler(Looper.getMainLooper())

fun bindJsInterface(webview: WebView, messagesHandler: MessagesHandler) = webview.addJavascriptInterface(
    object {
        @JavascriptInterface
        fun postMessage(message: String) {
            // Hands each message to the main looper before it reaches messagesHandler.
            handler.post {
                messagesHandler.onMessage(message)
            }
        }
    }, "WixHeadlessWebView")
