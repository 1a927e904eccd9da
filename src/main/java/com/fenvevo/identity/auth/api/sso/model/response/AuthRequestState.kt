package com.fenvevo.identity.auth.api.sso.model.response

import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException

/**
 * State of an authorization request, as emitted on the repository's result flow.
 */
sealed class AuthRequestState {
    object InProgress : AuthRequestState()
    data class Failed(val reason: AuthRequestException) : AuthRequestState()
}
