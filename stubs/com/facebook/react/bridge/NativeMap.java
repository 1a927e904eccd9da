// Stand-in for React Native's com.facebook.react.bridge.NativeMap, written for this app's host.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

/**
 * Base of the bridge maps. The real one wraps a native (C++) map; this one is pure Java, and its
 * subclasses keep their entries in a LinkedHashMap.
 *
 * <p>toString() gives "{ NativeMap: <json> }", where json is the map written as JSON.
 */
public abstract class NativeMap {
  NativeMap() {}

  /** The stored entries, values being null/Boolean/Integer/Double/String/native map/native array. */
  abstract Map<String, Object> entries();

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("{ NativeMap: ");
    writeJson(sb, this);
    return sb.append(" }").toString();
  }

  /** Appends value as JSON. Shared with NativeArray. */
  static void writeJson(StringBuilder sb, Object value) {
    if (value == null) {
      sb.append("null");
    } else if (value instanceof Boolean || value instanceof Integer) {
      sb.append(value);
    } else if (value instanceof Number) {
      double d = ((Number) value).doubleValue();
      if (Double.isNaN(d) || Double.isInfinite(d)) {
        sb.append("null");
      } else if (d == Math.rint(d) && Math.abs(d) < 1e15) {
        // Integral numbers print without a fraction, as JavaScript prints them: 2.0 -> 2.
        sb.append((long) d);
      } else {
        sb.append(d);
      }
    } else if (value instanceof String) {
      writeJsonString(sb, (String) value);
    } else if (value instanceof NativeMap) {
      sb.append('{');
      boolean first = true;
      for (Map.Entry<String, Object> e : ((NativeMap) value).entries().entrySet()) {
        if (!first) {
          sb.append(',');
        }
        first = false;
        writeJsonString(sb, e.getKey());
        sb.append(':');
        writeJson(sb, e.getValue());
      }
      sb.append('}');
    } else if (value instanceof NativeArray) {
      sb.append('[');
      List<Object> items = ((NativeArray) value).items();
      for (int i = 0; i < items.size(); i++) {
        if (i > 0) {
          sb.append(',');
        }
        writeJson(sb, items.get(i));
      }
      sb.append(']');
    } else {
      writeJsonString(sb, String.valueOf(value));
    }
  }

  private static void writeJsonString(StringBuilder sb, String s) {
    sb.append('"');
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '"':
          sb.append("\\\"");
          break;
        case '\\':
          sb.append("\\\\");
          break;
        case '\n':
          sb.append("\\n");
          break;
        case '\r':
          sb.append("\\r");
          break;
        case '\t':
          sb.append("\\t");
          break;
        case '\b':
          sb.append("\\b");
          break;
        case '\f':
          sb.append("\\f");
          break;
        default:
          if (c < 0x20 || c == '\u2028' || c == '\u2029') {
            sb.append(String.format("\\u%04x", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    sb.append('"');
  }
}
