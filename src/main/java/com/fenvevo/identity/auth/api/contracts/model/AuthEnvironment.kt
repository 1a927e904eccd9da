package com.fenvevo.identity.auth.api.contracts.model

/**
 * The environment of identity auth, defined by a base URL.
 *
 * @property authUrl Base URL of the Identity Auth service.
 */
public class AuthEnvironment(private val authUrl: String) {

    /**
     * Identity is the exact URL string, so a URL with and without a trailing slash are different
     * environments.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthEnvironment) return false

        if (authUrl != other.authUrl) return false

        return true
    }

    /**
     * Hashes the same field equals compares, keeping instances usable as map keys.
     */
    override fun hashCode(): Int {
        return authUrl.hashCode()
    }

    override fun toString(): String {
        return "AuthEnvironment(authUrl=$authUrl)"
    }
}
