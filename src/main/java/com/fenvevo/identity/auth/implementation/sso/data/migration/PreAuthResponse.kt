/*
 * Holds one hint string, and @Keep guards it from code shrinking.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import androidx.annotation.Keep

@Keep
data class PreAuthResponse(
    val hint: String
)
