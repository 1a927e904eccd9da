package com.fenvevo.identity.auth.implementation.sso.manager

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Starts the authorization-code request of [AuthRequestConfig] in the browser; the identity server
 * (setting fenvevo_auth_url) answers on the config's redirect URI.
 */
internal class AuthRequestManager @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val authUrl = context.getString(
        context.resources.getIdentifier("fenvevo_auth_url", "string", context.packageName),
    )

    suspend fun login(activity: AppCompatActivity, config: AuthRequestConfig) {
        val uri = Uri.parse(authUrl.trimEnd('/') + "/oauth2/auth").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", config.clientId)
            .appendQueryParameter("redirect_uri", config.redirectUri.toString())
        config.scopes?.let { uri.appendQueryParameter("scope", it.joinToString(" ")) }
        config.params?.forEach { (key, value) -> if (value != null) uri.appendQueryParameter(key, value) }
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
    }
}
