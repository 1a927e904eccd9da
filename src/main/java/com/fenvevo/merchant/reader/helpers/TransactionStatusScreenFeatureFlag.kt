package com.fenvevo.merchant.reader.helpers

import com.fenvevo.base.common.featureflag.FeatureUtils
import javax.inject.Inject

/** On: the transaction result screens come from the tx result module; off: the legacy ones. */
class TransactionStatusScreenFeatureFlag @Inject constructor(private val featureUtils: FeatureUtils) {
    val isEnabled: Boolean
        get() = featureUtils.isFeatureEnabled("Transaction Status Screen")
}
