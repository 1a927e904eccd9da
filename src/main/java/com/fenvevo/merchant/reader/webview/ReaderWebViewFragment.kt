/*
 * Shows a web page in a WebView, with a toolbar, a swipe-to-refresh spinner and back, forward and
 * refresh menu items. newInstance stores the URI string in the arguments. onViewCreated sets up
 * the app bar, the WebView and the refresh listener, then loads that URI. The swipe layout's
 * refreshing state serves as the loading indicator: loads and reloads turn it on, and the
 * WebViewClient turns it off when a page finishes or fails. After each finished page the toolbar
 * takes the page title, and the menu is invalidated so back and forward match the WebView history.
 */
package com.fenvevo.merchant.reader.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderWebViewBinding
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(SafeBaseFragment::class)
class ReaderWebViewFragment : Hilt_ReaderWebViewFragment() {
    @Inject
    lateinit var observabilityAdapter: ReaderObservabilityAdapterApi

    private var _binding: SumupFragmentReaderWebViewBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; after _binding
     * is cleared it throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = SumupFragmentReaderWebViewBinding
        .inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // The argument is cast straight to String, so the fragment expects to be created through
        // newInstance, which stores the URI under this key.
        loadWebPage(arguments?.get(KEY_WEB_VIEW_URI) as String)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_webview_options, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val backNavItem = menu.findItem(R.id.menu_back_nav)
        val forwardNavItem = menu.findItem(R.id.menu_forward_nav)
        // Back and forward are shown only when the WebView has history in that direction; this
        // runs again whenever updateBackForwardNavigation invalidates the menu.
        backNavItem.isVisible = binding.webViewCustom.canGoBack()
        forwardNavItem.isVisible = binding.webViewCustom.canGoForward()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.menu_refresh -> {
                reloadWebView()
            }
            R.id.menu_back_nav -> {
                if (binding.webViewCustom.canGoBack()) {
                    binding.webViewCustom.goBack()
                }
            }
            R.id.menu_forward_nav -> {
                if (binding.webViewCustom.canGoForward()) {
                    binding.webViewCustom.goForward()
                }
            }
        }

        // The superclass result is returned for every item, including the three handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The WebView is destroyed while it can still be reached through the binding, and only
        // then is the binding dropped.
        binding.webViewCustom.destroy()
        _binding = null
        super.onDestroyView()
    }

    private fun initUI() {
        initAppBar()
        initWebView()
        initListeners()
    }

    private fun initAppBar() {
        try {
            // requireActivity throws IllegalStateException when the fragment is detached, and only
            // that exception is caught. In that case the toolbar, the up indicator and the options
            // menu are all left unset, and the problem is only logged.
            val activity = requireActivity() as AppCompatActivity
            activity.setSupportActionBar(binding.toolbar)

            val supportActionBar = activity.supportActionBar
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(com.fenvevo.designlib.circuitui.R.drawable.sumup_ic_close_16)
            }
            setHasOptionsMenu(true)
        } catch (e: IllegalStateException) {
            observabilityAdapter.logException("initAppBar() called: Fragment $this not attached to an activity!")
        }
    }

    private fun initListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener { reloadWebView() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        with(binding.webViewCustom) {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
                cacheMode = WebSettings.LOAD_DEFAULT
                // The user agent is replaced outright by this fixed string rather than appended to
                // the default one.
                userAgentString = "AndroidWebView"
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The title and menu are updated only when a view is passed, but the spinner
                    // is stopped either way.
                    if (view != null) {
                        binding.toolbar.title = view.title
                        updateBackForwardNavigation(view)
                    }
                    showProgress(false)
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    // Any load error opens a dialog whose retry button reloads the page, and the
                    // spinner is stopped.
                    showErrorMessageDialog(R.string.sumup_error_io)
                    showProgress(false)
                }
            }
        }
    }

    private fun loadWebPage(uri: String) {
        showProgress(true)
        binding.webViewCustom.loadUrl(uri)
    }

    private fun reloadWebView() {
        showProgress(true)
        binding.webViewCustom.reload()
    }

    private fun showErrorMessageDialog(@StringRes message: Int) {
        AlertDialog.Builder(requireContext())
            .apply {
                setPositiveButton(R.string.sumup_btn_retry) { _, _ ->
                    reloadWebView()
                }
                setTitle(R.string.sumup_error)
                setMessage(message)
                // A cancelled dialog dismisses without retrying, and the spinner stays off.
                setCancelable(true)
            }
            .show()
    }

    private fun showProgress(isProgressVisible: Boolean) {
        // Called for both initial loads and reloads; the swipe gesture also triggers
        // reloadWebView, so the spinner state is driven from this one place.
        binding.swipeRefreshLayout.isRefreshing = isProgressVisible
    }

    private fun updateBackForwardNavigation(view: WebView) {
        // With no history in either direction, the menu is not invalidated, so item visibility
        // keeps whatever onPrepareOptionsMenu last set.
        if (view.canGoForward() || view.canGoBack()) {
            try {
                requireActivity().invalidateOptionsMenu()
            } catch (e: IllegalStateException) {
                observabilityAdapter.logException("updateBackForwardNavigation: Fragment $this not attached to an activity!")
            }
        }
    }

    companion object {
        const val KEY_WEB_VIEW_URI = "key_web_view_uri"

        @JvmStatic
        fun newInstance(uri: Uri): ReaderWebViewFragment {
            return ReaderWebViewFragment().apply {
                // The URI is stored as a string, which onViewCreated reads back under the same
                // key.
                arguments = bundleOf(KEY_WEB_VIEW_URI to uri.toString())
            }
        }
    }
}
