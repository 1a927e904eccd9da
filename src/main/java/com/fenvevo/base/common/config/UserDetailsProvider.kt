package com.fenvevo.base.common.config

/**
 * Details of the logged-in user, handed to the feature flags that read them.
 */
interface UserDetailsProvider
