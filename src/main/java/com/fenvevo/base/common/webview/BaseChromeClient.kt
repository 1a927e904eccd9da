/*
 * Forwards WebView page events to an optional bridge: a page start shows progress, a page finish
 * hides it, and a load error passes its description on.
 */
package com.fenvevo.base.common.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import javax.inject.Inject

class BaseChromeClient @Inject constructor() : WebViewClient() {

    /**
     * Stays null until setWebViewBridge is called. Every callback uses a safe call, so events that
     * arrive while it is null are dropped.
     */
    private var baseWebViewBridge: BaseWebViewBridge? = null

    @Override
    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        baseWebViewBridge?.hideProgress()
    }

    @Override
    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        baseWebViewBridge?.showProgress()
    }

    @Override
    @Suppress("DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String?,
    ) {
        baseWebViewBridge?.onReceiveError(description)
    }

    fun setWebViewBridge(
        webViewBridge: BaseWebViewBridge?,
    ) {
        this.baseWebViewBridge = webViewBridge
    }
}
