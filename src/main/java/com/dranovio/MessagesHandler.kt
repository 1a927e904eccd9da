package com.dranovio

/**
 * Receives the messages that the page posts through window.WixHeadlessWebView.postMessage.
 */
fun interface MessagesHandler {
    fun onMessage(message: String)
}
