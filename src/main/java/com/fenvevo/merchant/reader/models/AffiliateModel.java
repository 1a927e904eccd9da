package com.fenvevo.merchant.reader.models;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The affiliate (partner app) that started the current payment, if any. */
@Singleton
public class AffiliateModel {
    private String affiliateKey;

    @Inject
    public AffiliateModel() {
    }

    public String getAffiliateKey() {
        return affiliateKey;
    }

    public void setAffiliateKey(String affiliateKey) {
        this.affiliateKey = affiliateKey;
    }

    public void reset() {
        affiliateKey = null;
    }
}
