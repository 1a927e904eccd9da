// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule, written for this app's host.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Holds the device event emitter interface; this host has no module object of its own. */
public final class DeviceEventManagerModule {
  private DeviceEventManagerModule() {}

  /** JavaScript module for app-wide events (JavaScript's DeviceEventEmitter). */
  public interface RCTDeviceEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
  }
}
