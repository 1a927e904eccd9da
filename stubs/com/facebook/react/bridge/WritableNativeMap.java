// Stand-in for React Native's com.facebook.react.bridge.WritableNativeMap, written for this app's host.
package com.facebook.react.bridge;

import java.util.Objects;

/**
 * A fillable bridge map. putMap/putArray store a bridge map/array as it is (so it reads back as a
 * ReadableNativeMap/ReadableNativeArray); any other ReadableMap/ReadableArray is copied.
 */
public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
  public WritableNativeMap() {}

  @Override
  public void putNull(String key) {
    mMap.put(Objects.requireNonNull(key, "key"), null);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    mMap.put(Objects.requireNonNull(key, "key"), value);
  }

  @Override
  public void putDouble(String key, double value) {
    mMap.put(Objects.requireNonNull(key, "key"), value);
  }

  @Override
  public void putInt(String key, int value) {
    mMap.put(Objects.requireNonNull(key, "key"), value);
  }

  @Override
  public void putString(String key, String value) {
    mMap.put(Objects.requireNonNull(key, "key"), value);
  }

  @Override
  public void putArray(String key, ReadableArray value) {
    mMap.put(Objects.requireNonNull(key, "key"), Arguments.asNativeArray(value));
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    mMap.put(Objects.requireNonNull(key, "key"), Arguments.asNativeMap(value));
  }
}
