// Stand-in for React Native's com.facebook.react.uimanager.ViewManager, written for this app's host.
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates and updates the native views of one JavaScript component type.
 *
 * <p>Host hooks: createView(ThemedReactContext) makes a view; updateProperties(view, props) sets
 * props through the manager's @ReactProp methods, then calls onAfterUpdateTransaction(view).
 */
public abstract class ViewManager<T extends View, C extends ReactShadowNode> extends BaseJavaModule {
  private static final Map<Class<?>, Map<String, Method>> PROP_SETTERS = new ConcurrentHashMap<>();

  @Override
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  /** Host hook: creates a new view for the context. */
  public T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }

  /**
   * Host hook: for each prop, finds the method annotated @ReactProp(name = key) on this manager's
   * class or a superclass, converts the value to its second parameter's type and calls it with
   * (view, value). Supported types: boolean, int, float, double (a null value gives the
   * annotation's default), Boolean, Integer, Float, Double, String, ReadableMap, ReadableArray
   * (null stays null). Props without a setter are ignored. A value that cannot be converted throws
   * IllegalArgumentException; an exception thrown by a setter propagates as it is. Then
   * onAfterUpdateTransaction(view) is called.
   */
  public void updateProperties(T viewToUpdate, ReadableMap props) {
    if (props != null) {
      Map<String, Method> setters = settersOf(getClass());
      Iterator<Map.Entry<String, Object>> entries = props.getEntryIterator();
      while (entries.hasNext()) {
        Map.Entry<String, Object> entry = entries.next();
        Method setter = setters.get(entry.getKey());
        if (setter != null) {
          setProp(setter, viewToUpdate, entry.getKey(), entry.getValue());
        }
      }
    }
    onAfterUpdateTransaction(viewToUpdate);
  }

  /** Called after each updateProperties, once all props of the update are set. */
  protected void onAfterUpdateTransaction(T view) {}

  /** Called when the view is dropped from the hierarchy. */
  public void onDropViewInstance(T view) {}

  /** Direct event names to their registration maps, or null for none. */
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }

  /** Bubbling event names to their registration maps, or null for none. */
  public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
    return null;
  }

  private void setProp(Method setter, T view, String name, Object raw) {
    Object value;
    try {
      value = convert(setter.getParameterTypes()[1], raw, setter.getAnnotation(ReactProp.class));
    } catch (RuntimeException e) {
      throw new IllegalArgumentException(
          "Error while updating property '" + name + "' of a view managed by: " + getName(), e);
    }
    try {
      setter.invoke(this, view, value);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      throw new RuntimeException(cause);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object convert(Class<?> type, Object raw, ReactProp prop) {
    if (type == boolean.class) {
      return raw == null ? prop.defaultBoolean() : (Boolean) raw;
    }
    if (type == int.class) {
      return raw == null ? prop.defaultInt() : ((Number) raw).intValue();
    }
    if (type == float.class) {
      return raw == null ? prop.defaultFloat() : ((Number) raw).floatValue();
    }
    if (type == double.class) {
      return raw == null ? prop.defaultDouble() : ((Number) raw).doubleValue();
    }
    if (type.isPrimitive()) {
      throw new IllegalArgumentException("Unsupported prop type " + type);
    }
    if (raw == null) {
      return null;
    }
    if (type == Integer.class) {
      return ((Number) raw).intValue();
    }
    if (type == Float.class) {
      return ((Number) raw).floatValue();
    }
    if (type == Double.class) {
      return ((Number) raw).doubleValue();
    }
    if (type.isInstance(raw)) {
      return raw;
    }
    throw new ClassCastException(
        "A " + raw.getClass().getSimpleName() + " cannot be set as " + type.getSimpleName());
  }

  /** Prop name to setter; a subclass's setter wins over a superclass's of the same name. */
  private static Map<String, Method> settersOf(Class<?> managerClass) {
    return PROP_SETTERS.computeIfAbsent(
        managerClass,
        cls -> {
          Map<String, Method> setters = new HashMap<>();
          for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
              ReactProp prop = method.getAnnotation(ReactProp.class);
              if (prop == null || method.isBridge() || setters.containsKey(prop.name())) {
                continue;
              }
              if (method.getParameterCount() != 2) {
                throw new IllegalStateException(
                    "@ReactProp method " + method + " must take (view, value)");
              }
              method.setAccessible(true);
              setters.put(prop.name(), method);
            }
          }
          return setters;
        });
  }
}
