// Stand-in for React Native's com.facebook.react.bridge.Callback, written for this app's host.
package com.facebook.react.bridge;

/** A function handed across the bridge; the host decides what invoking it does. */
public interface Callback {
  void invoke(Object... args);
}
