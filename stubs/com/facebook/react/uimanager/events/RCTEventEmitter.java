// Stand-in for React Native's com.facebook.react.uimanager.events.RCTEventEmitter, written for this app's host.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

/** JavaScript module receiving events aimed at the view with the given tag (its id). */
public interface RCTEventEmitter extends JavaScriptModule {
  void receiveEvent(int targetTag, String eventName, WritableMap event);
}
