// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeMap, written for this app's host.
package com.facebook.react.bridge;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A bridge map backed by a LinkedHashMap (insertion order is kept). Stored values are null,
 * Boolean, Integer, Double, String, ReadableNativeMap or ReadableNativeArray.
 *
 * <p>As in React Native: getString/getMap/getArray give null for a key holding null;
 * getBoolean/getInt/getDouble need a non-null value; a missing key throws
 * NoSuchElementException and a value of another type ClassCastException. Numbers are
 * interchangeable: getInt on 2.7 gives 2, getDouble on 2 gives 2.0.
 */
public class ReadableNativeMap extends NativeMap implements ReadableMap {
  final LinkedHashMap<String, Object> mMap = new LinkedHashMap<>();

  protected ReadableNativeMap() {}

  @Override
  Map<String, Object> entries() {
    return mMap;
  }

  @Override
  public boolean hasKey(String name) {
    return mMap.containsKey(name);
  }

  @Override
  public boolean isNull(String name) {
    return lookup(name) == null;
  }

  @Override
  public boolean getBoolean(String name) {
    return nonNull(name, Boolean.class);
  }

  @Override
  public double getDouble(String name) {
    return nonNull(name, Number.class).doubleValue();
  }

  @Override
  public int getInt(String name) {
    return nonNull(name, Number.class).intValue();
  }

  @Override
  public String getString(String name) {
    return nullable(name, String.class);
  }

  @Override
  public ReadableNativeArray getArray(String name) {
    return nullable(name, ReadableNativeArray.class);
  }

  @Override
  public ReadableNativeMap getMap(String name) {
    return nullable(name, ReadableNativeMap.class);
  }

  @Override
  public Iterator<Map.Entry<String, Object>> getEntryIterator() {
    // A snapshot, so that the map may be changed while iterating.
    List<Map.Entry<String, Object>> snapshot = new ArrayList<>(mMap.size());
    for (Map.Entry<String, Object> e : mMap.entrySet()) {
      snapshot.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), e.getValue()));
    }
    return snapshot.iterator();
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new LinkedHashMap<>();
    for (Map.Entry<String, Object> e : mMap.entrySet()) {
      result.put(e.getKey(), toJavaValue(e.getValue()));
    }
    return result;
  }

  /** Converts a stored value to plain java: maps to HashMap, arrays to ArrayList. */
  static Object toJavaValue(Object value) {
    if (value instanceof ReadableNativeMap) {
      return ((ReadableNativeMap) value).toHashMap();
    }
    if (value instanceof ReadableNativeArray) {
      return ((ReadableNativeArray) value).toArrayList();
    }
    return value;
  }

  private Object lookup(String name) {
    Object value = mMap.get(name);
    if (value == null && !mMap.containsKey(name)) {
      throw new NoSuchElementException("The map has no key '" + name + "'");
    }
    return value;
  }

  private <T> T nullable(String name, Class<T> type) {
    return checkType(name, lookup(name), type);
  }

  private <T> T nonNull(String name, Class<T> type) {
    Object value = lookup(name);
    if (value == null) {
      throw new NoSuchElementException("The value for key '" + name + "' is null");
    }
    return checkType(name, value, type);
  }

  private static <T> T checkType(String name, Object value, Class<T> type) {
    if (value != null && !type.isInstance(value)) {
      throw new ClassCastException(
          "The value for key '"
              + name
              + "' is a "
              + value.getClass().getSimpleName()
              + ", not a "
              + type.getSimpleName());
    }
    return type.cast(value);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ReadableNativeMap && mMap.equals(((ReadableNativeMap) other).mMap);
  }

  @Override
  public int hashCode() {
    return mMap.hashCode();
  }
}
