/*
 * Declares an auth request provider: login and migrate take a Kotlin Continuation and return
 * Object, the shape of suspending calls seen from Java, alongside plain checks for authorization,
 * cached token access, clearing and binding a caller activity.
 */
package com.fenvevo.identity.auth.api.sso.provider;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig;
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData;

import kotlin.coroutines.Continuation;

public interface AuthRequestProvider {

    Object login(AuthRequestConfig config, Continuation continuation);
    Object migrate(AuthRequestConfig config, LegacyLoginData legacyData, Continuation continuation);
    boolean isAuthorized();
    String getCachedToken();
    void clear();
    void initCallerActivity(AppCompatActivity activity);
}
