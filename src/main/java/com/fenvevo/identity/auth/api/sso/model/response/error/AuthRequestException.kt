/*
 * Defines a closed set of authorization failures, each a singleton with a fixed message, so
 * callers can match them exhaustively with when.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

/**
 * message is overridden and also passed to Exception, so both report the same text.
 */
sealed class AuthRequestException(override val message: String) : Exception(message) {
    object CallerActivityIsNotInitialized : AuthRequestException(
        message = "Initialize the caller activity to request authorization"
    )

    object CallerActivityIsNotActive : AuthRequestException("Caller activity is not active")

    object AuthRequestActivityResultIsCancelled :
        AuthRequestException(message = "Auth activity result is cancelled")

    object AuthRequestActivityResultDataIsNull :
        AuthRequestException(message = "Auth activity result data is null")

    object FailedToGetMigrationHint :
        AuthRequestException("Failed to get migration hint")
}
