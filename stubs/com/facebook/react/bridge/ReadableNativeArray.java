// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeArray, written for this app's host.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * A bridge array backed by an ArrayList. Items are null, Boolean, Integer, Double, String,
 * ReadableNativeMap or ReadableNativeArray. getString/getMap/getArray give null for a null item;
 * getBoolean/getInt/getDouble throw IllegalStateException on one; an item of another type throws
 * ClassCastException and an index out of range IndexOutOfBoundsException.
 */
public class ReadableNativeArray extends NativeArray implements ReadableArray {
  final ArrayList<Object> mList = new ArrayList<>();

  protected ReadableNativeArray() {}

  @Override
  List<Object> items() {
    return mList;
  }

  @Override
  public int size() {
    return mList.size();
  }

  @Override
  public boolean isNull(int index) {
    return mList.get(index) == null;
  }

  @Override
  public boolean getBoolean(int index) {
    return nonNull(index, Boolean.class);
  }

  @Override
  public double getDouble(int index) {
    return nonNull(index, Number.class).doubleValue();
  }

  @Override
  public int getInt(int index) {
    return nonNull(index, Number.class).intValue();
  }

  @Override
  public String getString(int index) {
    return checkType(index, mList.get(index), String.class);
  }

  @Override
  public ReadableNativeArray getArray(int index) {
    return checkType(index, mList.get(index), ReadableNativeArray.class);
  }

  @Override
  public ReadableNativeMap getMap(int index) {
    return checkType(index, mList.get(index), ReadableNativeMap.class);
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>(mList.size());
    for (Object item : mList) {
      result.add(ReadableNativeMap.toJavaValue(item));
    }
    return result;
  }

  private <T> T nonNull(int index, Class<T> type) {
    Object value = mList.get(index);
    if (value == null) {
      throw new IllegalStateException("The item at index " + index + " is null");
    }
    return checkType(index, value, type);
  }

  private static <T> T checkType(int index, Object value, Class<T> type) {
    if (value != null && !type.isInstance(value)) {
      throw new ClassCastException(
          "The item at index "
              + index
              + " is a "
              + value.getClass().getSimpleName()
              + ", not a "
              + type.getSimpleName());
    }
    return type.cast(value);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ReadableNativeArray && mList.equals(((ReadableNativeArray) other).mList);
  }

  @Override
  public int hashCode() {
    return mList.hashCode();
  }
}
