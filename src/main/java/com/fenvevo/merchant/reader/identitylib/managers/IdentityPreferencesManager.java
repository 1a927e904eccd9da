package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The login settings kept on the device (preferences "identity_preferences"). */
@Singleton
public class IdentityPreferencesManager {
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_LAST_MERCHANT_CODE = "last_logged_in_merchant_code";
    private static final String KEY_PASSWORD = "password";

    private final SharedPreferences preferences;

    @Inject
    public IdentityPreferencesManager(@ApplicationContext Context context) {
        preferences = context.getSharedPreferences("identity_preferences", Context.MODE_PRIVATE);
    }

    public String getCountry() {
        return preferences.getString(KEY_COUNTRY, null);
    }

    public void setCountry(String country) {
        preferences.edit().putString(KEY_COUNTRY, country).apply();
    }

    public String getLastLoggedInMerchantCode() {
        return preferences.getString(KEY_LAST_MERCHANT_CODE, null);
    }

    public void setLastLoggedInMerchantCode(String merchantCode) {
        preferences.edit().putString(KEY_LAST_MERCHANT_CODE, merchantCode).apply();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }
}
