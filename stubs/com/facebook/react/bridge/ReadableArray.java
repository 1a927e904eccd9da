// Stand-in for React Native's com.facebook.react.bridge.ReadableArray, written for this app's host.
package com.facebook.react.bridge;

import java.util.ArrayList;

/** Read access to a bridge array. */
public interface ReadableArray {
  int size();

  boolean isNull(int index);

  boolean getBoolean(int index);

  double getDouble(int index);

  int getInt(int index);

  String getString(int index);

  ReadableArray getArray(int index);

  ReadableMap getMap(int index);

  /** A plain java copy: nested maps become HashMaps and nested arrays ArrayLists, recursively. */
  ArrayList<Object> toArrayList();
}
