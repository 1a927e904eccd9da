// Stand-in for React Native's com.facebook.react.bridge.BaseJavaModule, written for this app's host.
package com.facebook.react.bridge;

import java.util.Map;

/** Base of Java native modules; methods marked @ReactMethod are the ones JavaScript may call. */
public abstract class BaseJavaModule implements NativeModule {
  /** Constants exported to JavaScript once, or null for none. */
  public Map<String, Object> getConstants() {
    return null;
  }
}
