/*
 * Shared log tag and a helper that runs suspend code on the main dispatcher.
 */
package wix.com.mediamanager.commons

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun log(message: String, force: Boolean = false, tag: String = GLOBAL_TAG) {
}

const val GLOBAL_TAG = "WIX_MEDIA_PICKER"


/**
 * execute the code on the UI thread
 * */
fun runOnUiThread(block: suspend () -> Unit): Job {
    // GlobalScope binds the coroutine to no lifecycle, so the returned Job is the only handle for
    // cancelling it.
    return GlobalScope.launch(Dispatchers.Main) { block() }
}
