package com.fenvevo.base.common.webview

import org.json.JSONObject

/**
 * What a screen that hosts a web page does with the page's state and messages.
 */
interface BaseWebViewBridge {
    fun showProgress()
    fun hideProgress()
    fun onReceiveError(description: String)
    fun onWebMessageReceived(message: JSONObject)
}
