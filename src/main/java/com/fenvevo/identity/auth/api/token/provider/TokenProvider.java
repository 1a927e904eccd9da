package com.fenvevo.identity.auth.api.token.provider;

public interface TokenProvider {

    /**
     * Delivers the token through the callback rather than returning it.
     */
    void getToken(TokenProvider.TokenCallback callback);

    interface TokenCallback {
    }
}
