/*
 * Starts login and migration requests against a remembered caller activity and reports each
 * attempt's state through the repository's result flow. initCallerActivity must be called before
 * login or migrate. It stores the activity and observes its lifecycle, so the reference is dropped
 * once that activity is destroyed. Each action first emits a state to the flow: Failed when there
 * is no activity or it is destroyed or finishing, otherwise InProgress. It then runs the request
 * only when isCallerActivityActive returns true.
 */
package com.fenvevo.identity.auth.implementation.sso.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import javax.inject.Inject

internal class AppAuthRequestProvider @Inject constructor(
    private val authRequestManager: AuthRequestManager,
    repository: AuthRepository,
    private val appAuthMigrationHelper: AppAuthMigrationHelper
) : AuthRequestProvider {

    /**
     * The flow comes from the repository, so every state emitted below reaches whoever collects
     * the repository's flow.
     */
    private val _authRequestResultFlow = repository.authRequestResultFlow

    private var callerActivity: AppCompatActivity? = null
    /**
     * One observer instance is shared by every activity passed to initCallerActivity, so it must
     * be attached to at most one activity at a time.
     */
    private val callerActivityLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // This runs before the reference is cleared because
            // removeCallerActivityLifecycleObserver reaches the lifecycle through callerActivity.
            // In the reverse order the removal would do nothing.
            removeCallerActivityLifecycleObserver()
            clearCallerActivityReference()
        }

    }

    override fun initCallerActivity(activity: AppCompatActivity) {
        // Detaching from the previous activity first matters because the observer is shared.
        // Otherwise, destroying the old activity later would clear the reference to the new one.
        removeCallerActivityLifecycleObserver()
        callerActivity = activity
        registerForCallerActivityLifecycle()
    }

    private fun registerForCallerActivityLifecycle() {
        callerActivity?.lifecycle?.addObserver(callerActivityLifecycleObserver)
    }

    private fun clearCallerActivityReference() {
        callerActivity = null
    }

    private fun removeCallerActivityLifecycleObserver() {
        callerActivity?.lifecycle?.removeObserver(callerActivityLifecycleObserver)
    }

    override suspend fun login(authRequestConfig: AuthRequestConfig) {
        invokeAuthenticationAction {
            // If no activity is set, the block does nothing. The CallerActivityIsNotInitialized
            // failure has already been emitted by initAuthRequestResultStateFlow.
            callerActivity?.let { activity ->
                authRequestManager.login(activity, authRequestConfig)
            }
        }
    }

    override suspend fun migrate(
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData
    ) {
        invokeAuthenticationAction {
            callerActivity?.let { activity ->
                appAuthMigrationHelper.migrate(
                    activity = activity,
                    authRequestConfig = authRequestConfig,
                    legacyLoginData = legacyLoginData
                )
            }
        }
    }

    override fun getCachedToken(): String {
        TODO("Not yet implemented")
    }

    /**
     * The state is emitted before the activity check, so collectors see InProgress or Failed even
     * when the block is skipped.
     */
    private suspend fun invokeAuthenticationAction(block: suspend () -> Unit) {
        initAuthRequestResultStateFlow()
        if (isCallerActivityActive()) {
            block()
        }
    }

    private fun isCallerActivityActive(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * The activity is copied into a local first, so the null check and the state checks apply to
     * the same object. For example, a finishing activity yields Failed(CallerActivityIsNotActive)
     * and stops there, so InProgress is not emitted.
     */
    private fun initAuthRequestResultStateFlow() {
        val activity = callerActivity
        if (activity == null) {
            _authRequestResultFlow.tryEmit(AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotInitialized))
            return
        }
        if (activity.isDestroyed || activity.isFinishing) {
            _authRequestResultFlow.tryEmit(AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotActive))
            return
        }
        _authRequestResultFlow.tryEmit(AuthRequestState.InProgress)
    }

    override fun isAuthorized(): Boolean {
        TODO("Not yet implemented")
    }

    override fun clear() {
        TODO("Not yet implemented")
    }
}
