/*
 * Sends a legacy user's email, password and token to the repository to get a migration hint. It
 * then passes the resulting ApiResponse, with the activity and request config, to a response
 * handler. Both steps run in order inside one suspend call, so migrate finishes only after the
 * hint request completes.
 */
package com.fenvevo.identity.auth.implementation.helper.migration

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import javax.inject.Inject

/**
 * Migration helper which fetches a migration hint for a legacy user's login data
 * and handles the response
 */
internal class AppAuthMigrationHelper @Inject constructor(
    private val authRequestManager: AuthRequestManager,
    private val repository: AuthRepository,
) {

    /**
     * Requests the migration hint and handles its response
     */
    suspend fun migrate(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData,
    ) {
        // Whatever ApiResponse comes back is handed on, since no branching happens here.
        val authHintResponse = getAuthHint(legacyLoginData)
        handleAuthHintResponse(activity, authRequestConfig, authHintResponse)
    }

    /**
     * Maps the legacy email onto the repository's username parameter, while token and password
     * pass through unchanged.
     */
    private suspend fun getAuthHint(legacyLoginData: LegacyLoginData): ApiResponse<PreAuthResponse> {
        with(legacyLoginData) {
            return repository.getMigrationHint(
                token = token,
                username = email,
                password = password
            )
        }
    }

    private suspend fun handleAuthHintResponse(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
        authHintResponse: ApiResponse<PreAuthResponse>
    ): Any = when (authHintResponse) {
        else -> Unit
    }

    private companion object
}
