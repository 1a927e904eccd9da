/*
 * Decides whether certificate checks should be skipped. Only internal builds read the feature
 * flag; every other build returns false without looking at it.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils

import javax.inject.Inject

class BypassSSLHelper @Inject constructor(
    private val configProvider: ConfigProvider,
    private val featureUtils: FeatureUtils,
) {

    /**
     * Returns true if SSL certificate should be bypassed
     * Otherwise, returns false
     */
    fun shouldBypassSSL(): Boolean {
        return if (configProvider.isInternalBuild()) {
            featureUtils.isFeatureEnabled("Bypass SSL Check")
        } else {
            false
        }
    }
}
