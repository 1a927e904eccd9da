// Stand-in for React Native's com.facebook.react.bridge.LifecycleEventListener, written for this app's host.
package com.facebook.react.bridge;

/** Told when the host activity resumes, pauses and is destroyed (see ReactContext.onHost*). */
public interface LifecycleEventListener {
  void onHostResume();

  void onHostPause();

  void onHostDestroy();
}
