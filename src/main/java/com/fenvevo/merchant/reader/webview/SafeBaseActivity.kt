package com.fenvevo.merchant.reader.webview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler

/**
 * Base of the reader's screens: a screen that requires an access token closes at once when none is
 * held; otherwise it builds itself in [onSafeCreate].
 */
abstract class SafeBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requiresAccessToken() && DaggerHandler.getReaderComponent().identityModel().accessToken == null) {
            finish()
            return
        }
        onSafeCreate(savedInstanceState)
    }

    open fun onSafeCreate(savedInstanceState: Bundle?) {}

    open fun requiresAccessToken(): Boolean = true

    /** Puts [fragment] in the fragment_container view; with [addToBackStack], back returns. */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }
}
