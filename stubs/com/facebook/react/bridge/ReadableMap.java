// Stand-in for React Native's com.facebook.react.bridge.ReadableMap, written for this app's host.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Read access to a string-keyed bridge map. */
public interface ReadableMap {
  boolean hasKey(String name);

  boolean isNull(String name);

  boolean getBoolean(String name);

  double getDouble(String name);

  int getInt(String name);

  String getString(String name);

  ReadableArray getArray(String name);

  ReadableMap getMap(String name);

  /** Entries in insertion order; nested maps/arrays are returned as the stored bridge objects. */
  Iterator<Map.Entry<String, Object>> getEntryIterator();

  /** A plain java copy: nested maps become HashMaps and nested arrays ArrayLists, recursively. */
  HashMap<String, Object> toHashMap();
}
