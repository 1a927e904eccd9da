package com.fenvevo.base.common.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base of the app's activities: subclasses build their screen in [onSafeCreate], which runs at the
 * end of onCreate.
 */
abstract class SumUpBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSafeCreate(savedInstanceState)
    }

    open fun onSafeCreate(savedInstanceState: Bundle?) {}

    /**
     * Replaces the content with [fragment]; with [addToBackStack], back returns to the previous one.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }
}
