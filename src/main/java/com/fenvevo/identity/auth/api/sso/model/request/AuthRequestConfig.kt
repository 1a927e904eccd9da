/*
 * Holds the client id, redirect URI, optional scopes and extra params for an authorization
 * request, plus a trusted-web-activity display flag.
 */
package com.fenvevo.identity.auth.api.sso.model.request

import android.net.Uri

/**
 * Full authorization request config
 */
internal data class AuthRequestConfig(
    val clientId: String,
    val redirectUri: Uri,
    val scopes: List<String>?,
    val params: Map<String, String?>? = null,
    val showAsTrustedWebActivity: Boolean = false,
) {
    companion object
}
