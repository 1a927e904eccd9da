package com.fenvevo.identity.auth.api.token.extensions

/**
 * A token request failed.
 */
class AuthException(message: String, cause: Throwable? = null) : Exception(message, cause)
