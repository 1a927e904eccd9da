// Stand-in for React Native's com.facebook.react.ReactApplication, written for this app's host.
package com.facebook.react;

/** Implemented by the Application that hosts React Native. */
public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
