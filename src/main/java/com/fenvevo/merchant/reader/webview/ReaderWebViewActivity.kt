/*
 * Hosts ReaderWebViewFragment for a URI that arrives as a string extra. getIntent writes that
 * extra, and onSafeCreate reads it back, parses it and shows the fragment. The activity closes at
 * once if the extra is absent.
 */
package com.fenvevo.merchant.reader.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.fenvevo.merchant.reader.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReaderWebViewActivity : SafeBaseActivity() {

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sumup_fragment_container)
        setTitle(null)

        val uriString = intent.getStringExtra(EXTRA_WEB_VIEW_URI)
        // Without a URI there is nothing to load, so the activity finishes instead of leaving an
        // empty fragment container.
        if (uriString == null) {
            finish()
            return
        }

        val uri = Uri.parse(uriString)
        showFragment(ReaderWebViewFragment.newInstance(uri), false)
    }

    override fun requiresAccessToken(): Boolean = false

    companion object {
        const val EXTRA_WEB_VIEW_URI = "web_view_uri"

        @JvmOverloads
        fun getIntent(context: Context, uri: Uri): Intent {
            return Intent(context, ReaderWebViewActivity::class.java).apply {
                putExtra(EXTRA_WEB_VIEW_URI, uri.toString())
            }
        }
    }
}
