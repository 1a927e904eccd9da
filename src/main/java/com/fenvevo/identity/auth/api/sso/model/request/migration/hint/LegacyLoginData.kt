package com.fenvevo.identity.auth.api.sso.model.request.migration.hint

/**
 * Legacy login data used to do the migration request
 */
data class LegacyLoginData(
    val email: String,
    val password: String,
    val token: String
)
