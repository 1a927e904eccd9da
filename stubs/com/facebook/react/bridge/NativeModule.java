// Stand-in for React Native's com.facebook.react.bridge.NativeModule, written for this app's host.
package com.facebook.react.bridge;

/** A Java module exposed to JavaScript under getName(). */
public interface NativeModule {
  String getName();

  /** Called once after the module is registered with its context. */
  default void initialize() {}

  /** Called when the module's context goes away. */
  default void invalidate() {}
}
