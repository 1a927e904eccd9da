// Stand-in for React Native's com.facebook.react.bridge.Arguments, written for this app's host.
package com.facebook.react.bridge;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/** Factories for bridge maps and arrays, and conversion of plain java values into them. */
public class Arguments {
  private Arguments() {}

  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  public static WritableArray createArray() {
    return new WritableNativeArray();
  }

  /**
   * Builds a bridge map from plain java values: null, Boolean, String, Integer (kept as int), any
   * other Number (stored as double), bridge maps/arrays (stored as they are), other
   * ReadableMap/ReadableArray (copied), and nested Map, List and java arrays (converted
   * recursively). A null map gives an empty one. Anything else throws IllegalArgumentException.
   */
  public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
    WritableNativeMap result = new WritableNativeMap();
    if (objects == null) {
      return result;
    }
    for (Map.Entry<String, Object> entry : objects.entrySet()) {
      Object key = entry.getKey();
      if (!(key instanceof String)) {
        throw new IllegalArgumentException("Map keys must be strings, got: " + key);
      }
      result.mMap.put((String) key, toNativeValue(entry.getValue()));
    }
    return result;
  }

  /** Builds a bridge array from a list, converting each item as makeNativeMap does. */
  @SuppressWarnings("rawtypes")
  public static WritableNativeArray makeNativeArray(List objects) {
    WritableNativeArray result = new WritableNativeArray();
    if (objects == null) {
      return result;
    }
    for (Object item : objects) {
      result.mList.add(toNativeValue(item));
    }
    return result;
  }

  /** Builds a bridge array from a java array (of objects or primitives), a List, or null. */
  public static <T> WritableNativeArray makeNativeArray(T objects) {
    if (objects == null) {
      return new WritableNativeArray();
    }
    if (objects instanceof List) {
      return makeNativeArray((List<?>) objects);
    }
    if (!objects.getClass().isArray()) {
      throw new IllegalArgumentException(
          "Expected a java array or a List, got " + objects.getClass().getName());
    }
    WritableNativeArray result = new WritableNativeArray();
    int length = Array.getLength(objects);
    for (int i = 0; i < length; i++) {
      result.mList.add(toNativeValue(Array.get(objects, i)));
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  private static Object toNativeValue(Object value) {
    if (value == null
        || value instanceof Boolean
        || value instanceof String
        || value instanceof Integer
        || value instanceof Double
        || value instanceof ReadableNativeMap
        || value instanceof ReadableNativeArray) {
      return value;
    }
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    if (value instanceof ReadableMap) {
      return makeNativeMap(((ReadableMap) value).toHashMap());
    }
    if (value instanceof ReadableArray) {
      return makeNativeArray(((ReadableArray) value).toArrayList());
    }
    if (value instanceof Map) {
      return makeNativeMap((Map<String, Object>) value);
    }
    if (value instanceof List) {
      return makeNativeArray((List<?>) value);
    }
    if (value.getClass().isArray()) {
      return makeNativeArray(value);
    }
    throw new IllegalArgumentException("Could not convert " + value.getClass().getName());
  }

  /** The bridge map to store for value: itself if it is one, else a copy. */
  static ReadableNativeMap asNativeMap(ReadableMap value) {
    if (value == null || value instanceof ReadableNativeMap) {
      return (ReadableNativeMap) value;
    }
    return makeNativeMap(value.toHashMap());
  }

  /** The bridge array to store for value: itself if it is one, else a copy. */
  static ReadableNativeArray asNativeArray(ReadableArray value) {
    if (value == null || value instanceof ReadableNativeArray) {
      return (ReadableNativeArray) value;
    }
    return makeNativeArray(value.toArrayList());
  }
}
