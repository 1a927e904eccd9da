package com.fenvevo.identity

import android.net.Uri
import com.alrolio.MainApplication
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.api.token.extensions.AuthException
import com.fenvevo.identity.auth.api.token.extensions.getAccessToken
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider
import com.fenvevo.base.network.model.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdentityAuthTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun accessTokenComesFromTheCallbackOrThrowsItsFailure() = runBlocking {
        assertEquals("token-1", TokenProvider { it.onTokenRequestSuccess("token-1") }.getAccessToken())
        val failure = AuthException("expired")
        val thrown = runCatching { TokenProvider { it.onTokenRequestFail(failure) }.getAccessToken() }.exceptionOrNull()
        assertSame(failure, thrown)
    }

    @Test
    fun loginWithoutCallerActivityEmitsItsFailureFirst() = runBlocking {
        val component = app.fenvevoComponent
        val repository = AuthRepository(app, component.okHttpClient(), component.moshi())
        val manager = AuthRequestManager(app)
        val provider = AppAuthRequestProvider(manager, repository, AppAuthMigrationHelper(manager, repository))
        val config = AuthRequestConfig("client", Uri.parse("alrolio://auth"), listOf("openid"))
        // As written, the provider's activity check is still TODO(), so login ends there.
        assertTrue(runCatching { provider.login(config) }.exceptionOrNull() is NotImplementedError)
        assertEquals(
            AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotInitialized),
            repository.authRequestResultFlow.replayCache.single(),
        )
    }

    @Test
    fun migrationHintFailsWithoutAnIdentityServer() = runBlocking {
        val component = app.fenvevoComponent
        val repository = AuthRepository(app, component.okHttpClient(), component.moshi())
        assertTrue(repository.getMigrationHint("t", "u", "p") is ApiResponse.Error)
    }
}
