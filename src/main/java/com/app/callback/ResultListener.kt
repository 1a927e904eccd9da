package com.app.callback

/** Hears the reader's results. */
interface ResultListener {
    fun onResult(result: Any)
}
