package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.common.featureflag.FeatureUtils;

import javax.inject.Inject;

/** Whether merchants log in through the auth server (app auth) instead of the reader's RPC login. */
public class IdentityAuthLoginToggle {
    private final FeatureUtils featureUtils;

    @Inject
    public IdentityAuthLoginToggle(FeatureUtils featureUtils) {
        this.featureUtils = featureUtils;
    }

    public boolean isEnabled() {
        return featureUtils.isFeatureEnabled("Auth Login");
    }
}
