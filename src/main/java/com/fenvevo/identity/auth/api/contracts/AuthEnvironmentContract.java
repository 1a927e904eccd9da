/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.fenvevo.identity.auth.api.contracts;

public interface AuthEnvironmentContract {
}
