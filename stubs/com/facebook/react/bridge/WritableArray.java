// Stand-in for React Native's com.facebook.react.bridge.WritableArray, written for this app's host.
package com.facebook.react.bridge;

/** A bridge array that can be appended to. */
public interface WritableArray extends ReadableArray {
  void pushNull();

  void pushBoolean(boolean value);

  void pushDouble(double value);

  void pushInt(int value);

  void pushString(String value);

  void pushArray(ReadableArray array);

  void pushMap(ReadableMap map);
}
