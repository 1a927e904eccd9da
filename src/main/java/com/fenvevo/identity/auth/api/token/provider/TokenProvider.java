/*
 * Delivers an access token asynchronously through a callback that reports either the token string
 * or an AuthException.
 */
package com.fenvevo.identity.auth.api.token.provider;

import com.fenvevo.identity.auth.api.token.extensions.AuthException;

public interface TokenProvider {

    void getToken(TokenProvider.TokenCallback callback);

    interface TokenCallback {
        void onTokenRequestSuccess(String accessToken);

        void onTokenRequestFail(AuthException ex);
    }
}
