/*
 * Declares an empty abstract base class that cannot be instantiated directly.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network.model;

public abstract class ApiResponse {
}
