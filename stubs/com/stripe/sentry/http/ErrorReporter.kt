// Stand-in for Stripe's error reporter (com.stripe.sentry.http); reports go to the Android log instead of a server.
package com.stripe.sentry.http

import android.util.Log

open class ErrorReporter {
    open fun reportErrorAsync(error: Exception) {
        Log.e("ErrorReporter", error.message, error)
    }
}
