/*
 * Turns TokenProvider's callback-based token request into a suspend function that returns the
 * token or throws the reported AuthException.
 */
package com.fenvevo.identity.auth.api.token.extensions

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The callback must fire exactly once. If it never fires, the caller stays suspended, and a second
 * resume throws IllegalStateException.
 */
suspend fun TokenProvider.getAccessToken(): String = suspendCoroutine { cont ->
    Log.dAndCrashTracker("getAccessToken() called")
    getToken(object : TokenProvider.TokenCallback {
        override fun onTokenRequestSuccess(accessToken: String) {
            Log.dAndCrashTracker("onTokenRequestSuccess() called")
            cont.resume(accessToken)
        }

        override fun onTokenRequestFail(ex: AuthException) {
            Log.dAndCrashTracker("onTokenRequestFail() called", ex)
            cont.resumeWithException(ex)
        }
    })
}
