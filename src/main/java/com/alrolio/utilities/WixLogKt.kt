/*
 * Debug, warning and error helpers each pass a fixed level to wixLog, which maps it to the
 * matching android.util.Log call under the given tag or WixOneApp.
 */
@file:JvmName("WixLogKt")

package com.alrolio.utilities

import android.util.Log

import java.util.Locale

private const val LOG_LEVEL_DEBUG = 0
private const val LOG_LEVEL_WARN = 1
/**
 * These levels only pick a branch in wixLog, and any value matching no branch logs at debug.
 */
private const val LOG_LEVEL_ERROR = -1
private const val WIX_ONE_APP_TAG = "WixOneApp"

fun logd(message: Any?, tag: String = WIX_ONE_APP_TAG) {
    wixLog(LOG_LEVEL_DEBUG, tag, message)
}

fun loge(message: Any?, tag: String = WIX_ONE_APP_TAG) {
    wixLog(LOG_LEVEL_ERROR, tag, message)
}

fun logw(message: Any?, tag: String = WIX_ONE_APP_TAG) {
    wixLog(LOG_LEVEL_WARN, tag, message)
}

// Logging is suppressed in production builds
private fun wixLog(logLevel: Int, tag: String = WIX_ONE_APP_TAG, message: Any?) {
    // Lowercasing with Locale.ROOT makes the check case-insensitive and independent of the device
    // locale.
    if (BuildConfig.ENV_NAME.toLowerCase(Locale.ROOT) != "production") {
        when (logLevel) {
            // A null message is still logged, as the text "null message".
            LOG_LEVEL_ERROR -> Log.e(tag, message?.toString() ?: "null message")
            LOG_LEVEL_WARN -> Log.w(tag, message?.toString() ?: "null message")
            else -> Log.d(tag, message?.toString() ?: "null message")
        }
    }
}
