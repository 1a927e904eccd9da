// Stand-in for React Native's com.facebook.react.common.MapBuilder, written for this app's host.
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

/** Small helpers to build (mutable) HashMaps, used for exported constants. */
public class MapBuilder {
  private MapBuilder() {}

  public static <K, V> Map<K, V> of(K k1, V v1) {
    Map<K, V> map = new HashMap<>();
    map.put(k1, v1);
    return map;
  }

  public static <K, V> Builder<K, V> builder() {
    return new Builder<>();
  }

  /** Collects entries; build() hands out the map, after which the builder cannot be used. */
  public static final class Builder<K, V> {
    private Map<K, V> mMap = new HashMap<>();

    private Builder() {}

    public Builder<K, V> put(K k, V v) {
      checkNotBuilt();
      mMap.put(k, v);
      return this;
    }

    public Map<K, V> build() {
      checkNotBuilt();
      Map<K, V> map = mMap;
      mMap = null;
      return map;
    }

    private void checkNotBuilt() {
      if (mMap == null) {
        throw new IllegalStateException("The map has already been built");
      }
    }
  }
}
