package com.fenvevo.merchant.reader.identitylib.models;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Who is logged in on this device: the merchant, the access token and how they logged in. */
@Singleton
public class IdentityModel {
    private final UUID deviceUUID = UUID.randomUUID();
    private String accessToken;
    private String merchantCode;
    private boolean isLoggedInWithAuth;

    @Inject
    public IdentityModel() {
    }

    public UUID getDeviceUUID() {
        return deviceUUID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public boolean isLoggedInWithAuth() {
        return isLoggedInWithAuth;
    }

    /** Records a login: the merchant and the access token the server gave. */
    public void setLogin(String merchantCode, String accessToken) {
        this.merchantCode = merchantCode;
        this.accessToken = accessToken;
    }

    public void setIsLoggedInWithAuth(boolean isLoggedInWithAuth) {
        this.isLoggedInWithAuth = isLoggedInWithAuth;
    }

    public void clearAccessToken() {
        accessToken = null;
    }
}
