package com.fenvevo.base.common.featureflag

/**
 * Answers whether a named feature flag is on.
 */
interface FeatureUtils {
    fun isFeatureEnabled(featureName: String): Boolean
}
