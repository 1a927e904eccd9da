package com.fenvevo.android.logging

/**
 * The app's logger. Every message goes to logcat under one tag; the crash-tracker variants log at
 * debug level, since no crash tracker is attached to this build.
 */
object Log {
    private const val TAG = "Fenvevo"

    @JvmStatic
    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        android.util.Log.i(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        android.util.Log.w(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        android.util.Log.e(TAG, message)
    }

    @JvmStatic
    fun dAndCrashTracker(message: String) {
        android.util.Log.d(TAG, message)
    }

    @JvmStatic
    fun dAndCrashTracker(message: String, throwable: Throwable) {
        android.util.Log.d(TAG, message, throwable)
    }
}
