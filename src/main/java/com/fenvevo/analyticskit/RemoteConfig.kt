package com.fenvevo.analyticskit

/**
 * Remote configuration source, handed to the feature flags that read it.
 */
interface RemoteConfig
