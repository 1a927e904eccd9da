// Stand-in for React Native's com.facebook.react.uimanager.IllegalViewOperationException, written for this app's host.
package com.facebook.react.uimanager;

/** Thrown for an operation on a view tag that is unknown or cannot take it. */
public class IllegalViewOperationException extends RuntimeException {
  public IllegalViewOperationException(String message) {
    super(message);
  }
}
