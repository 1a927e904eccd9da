package com.fenvevo.txresult.util

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Result screens take the whole window: the host's action bar is hidden.
 */
fun Activity.adjustLayout() {
    (this as? AppCompatActivity)?.supportActionBar?.hide()
}
