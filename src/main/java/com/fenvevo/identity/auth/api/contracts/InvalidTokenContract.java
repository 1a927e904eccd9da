/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.fenvevo.identity.auth.api.contracts;

public interface InvalidTokenContract {
}
