/*
 * Holds a username and password, and @Keep guards it from code shrinking.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import androidx.annotation.Keep

@Keep
data class PreAuthRequest(
    val username: String,
    val password: String,
)
