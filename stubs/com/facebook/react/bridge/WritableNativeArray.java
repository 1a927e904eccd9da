// Stand-in for React Native's com.facebook.react.bridge.WritableNativeArray, written for this app's host.
package com.facebook.react.bridge;

/**
 * A bridge array that can be appended to. pushMap/pushArray store a bridge map/array as it is; any
 * other ReadableMap/ReadableArray is copied.
 */
public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
  public WritableNativeArray() {}

  @Override
  public void pushNull() {
    mList.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    mList.add(value);
  }

  @Override
  public void pushDouble(double value) {
    mList.add(value);
  }

  @Override
  public void pushInt(int value) {
    mList.add(value);
  }

  @Override
  public void pushString(String value) {
    mList.add(value);
  }

  @Override
  public void pushArray(ReadableArray array) {
    mList.add(Arguments.asNativeArray(array));
  }

  @Override
  public void pushMap(ReadableMap map) {
    mList.add(Arguments.asNativeMap(map));
  }
}
