/*
 * Declares a memberless interface that any class can implement without adding code.
 */
package com.fenvevo.identity.auth.api.contracts;

public interface AuthLoggingContract {
}
