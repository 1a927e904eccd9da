// Stand-in for React Native's com.facebook.react.bridge.NativeArray, written for this app's host.
package com.facebook.react.bridge;

import java.util.List;

/**
 * Base of the bridge arrays. The real one wraps a native (C++) array; this one is pure Java, and
 * its subclasses keep their items in an ArrayList. toString() gives the array written as JSON.
 */
public abstract class NativeArray {
  NativeArray() {}

  /** The stored items, each null/Boolean/Integer/Double/String/native map/native array. */
  abstract List<Object> items();

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    NativeMap.writeJson(sb, this);
    return sb.toString();
  }
}
