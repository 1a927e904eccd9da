package com.fenvevo.txresult.api.autoreceipt

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.UserDetailsProvider

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The automatic receipt feature flag, read from the remote config for the current user.
 */
@Singleton
class AutoReceiptFeatureFlag @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val userDetailsProvider: UserDetailsProvider,
)
