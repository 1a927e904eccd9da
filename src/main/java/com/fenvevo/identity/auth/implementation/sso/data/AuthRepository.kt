package com.fenvevo.identity.auth.implementation.sso.data

import android.content.Context

import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.squareup.moshi.Moshi

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The identity server's data: the states of the running authorization request and the migration
 * hint of a legacy login. The server's address is the setting fenvevo_auth_url.
 */
@Singleton
class AuthRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val okHttpClient: OkHttpClient,
    moshi: Moshi,
) {
    /** Replays the latest state to a collector that comes after it was emitted. */
    val authRequestResultFlow = MutableSharedFlow<AuthRequestState>(replay = 1)

    private val authUrl = context.getString(
        context.resources.getIdentifier("fenvevo_auth_url", "string", context.packageName),
    )
    private val requestAdapter = moshi.adapter(PreAuthRequest::class.java)
    private val responseAdapter = moshi.adapter(PreAuthResponse::class.java)

    /**
     * Asks the server which login the legacy credentials migrate to.
     */
    suspend fun getMigrationHint(
        token: String,
        username: String,
        password: String,
    ): ApiResponse<PreAuthResponse> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(authUrl.trimEnd('/') + "/pre-auth")
            .header("Authorization", "Bearer $token")
            .post(requestAdapter.toJson(PreAuthRequest(username, password)).toRequestBody(JSON))
            .build()
        try {
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body?.string()
                val hint = if (response.isSuccessful && body != null) responseAdapter.fromJson(body) else null
                if (hint != null) ApiResponse.Success(hint) else ApiResponse.Error("HTTP ${response.code}")
            }
        } catch (e: Exception) {
            ApiResponse.Error(e.message ?: e.javaClass.simpleName)
        }
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
