// Stand-in for React Native's com.facebook.react.bridge.ReactContext, written for this app's host.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A Context that knows the host activity, its lifecycle and activity-event listeners, the
 * registered native modules, and hands out JavaScript module proxies.
 *
 * <p>Host hooks (called by the host, e.g. ReactInstanceManager / ReactActivity):
 * onHostResume(Activity), onHostPause(), onHostDestroy(), onActivityResult(Activity, int, int,
 * Intent), onNewIntent(Activity, Intent). Stand-in-only members: setJSModuleHandler and
 * setNativeModules.
 */
public class ReactContext extends ContextWrapper {
  private enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
  }

  private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners =
      new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners =
      new CopyOnWriteArraySet<>();
  private final Map<Class<?>, Object> mJSModules = new ConcurrentHashMap<>();
  private volatile WeakReference<Activity> mCurrentActivity;
  private volatile LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;
  private volatile InvocationHandler mJSModuleHandler;
  private final java.util.List<Object[]> mPendingJSCalls = new java.util.ArrayList<>();
  private volatile List<NativeModule> mNativeModules = Collections.emptyList();

  public ReactContext(Context base) {
    super(base);
  }

  // ---- Activity ----

  public Activity getCurrentActivity() {
    WeakReference<Activity> ref = mCurrentActivity;
    return ref == null ? null : ref.get();
  }

  public boolean hasCurrentActivity() {
    return getCurrentActivity() != null;
  }

  // ---- Listeners ----

  /** Adds the listener; when the host is already resumed it is told onHostResume on the UI thread. */
  public void addLifecycleEventListener(final LifecycleEventListener listener) {
    mLifecycleEventListeners.add(listener);
    if (mLifecycleState == LifecycleState.RESUMED) {
      UiThreadUtil.runOnUiThread(
          () -> {
            if (mLifecycleEventListeners.contains(listener)) {
              listener.onHostResume();
            }
          });
    }
  }

  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleEventListeners.remove(listener);
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    mActivityEventListeners.add(listener);
  }

  public void removeActivityEventListener(ActivityEventListener listener) {
    mActivityEventListeners.remove(listener);
  }

  // ---- Host hooks ----

  /** The host activity resumed: it becomes the current activity and listeners are told. */
  public void onHostResume(Activity activity) {
    mLifecycleState = LifecycleState.RESUMED;
    mCurrentActivity = new WeakReference<>(activity);
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    mLifecycleState = LifecycleState.BEFORE_RESUME;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostPause();
    }
  }

  /** The host activity is destroyed: listeners are told, then there is no current activity. */
  public void onHostDestroy() {
    mLifecycleState = LifecycleState.BEFORE_CREATE;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostDestroy();
    }
    mCurrentActivity = null;
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : mActivityEventListeners) {
      listener.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  /** The activity got a new intent: it becomes the current activity and listeners are told. */
  public void onNewIntent(Activity activity, Intent intent) {
    mCurrentActivity = new WeakReference<>(activity);
    for (ActivityEventListener listener : mActivityEventListeners) {
      listener.onNewIntent(intent);
    }
  }

  // ---- JavaScript modules ----

  /**
   * A proxy of the JavaScript module interface (one per interface and context). Its calls go to
   * the handler set with setJSModuleHandler at the time of the call; with none set yet they wait
   * for it, as calls wait for the JS bundle to load, and return null (or zero/false for a
   * primitive result). equals/hashCode/toString are
   * answered by the proxy itself.
   */
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    Object proxy =
        mJSModules.computeIfAbsent(
            jsInterface,
            type ->
                Proxy.newProxyInstance(
                    type.getClassLoader(), new Class<?>[] {type}, new JSModuleCall(type)));
    return jsInterface.cast(proxy);
  }

  /** Stand-in only: where calls on getJSModule proxies go; the calls made before it are handed on first. */
  public void setJSModuleHandler(InvocationHandler handler) {
    synchronized (mPendingJSCalls) {
      mJSModuleHandler = handler;
      try {
        for (Object[] call : mPendingJSCalls) {
          handler.invoke(call[0], (Method) call[1], (Object[]) call[2]);
        }
      } catch (Throwable e) {
        throw new IllegalStateException(e);
      } finally {
        mPendingJSCalls.clear();
      }
    }
  }

  private final class JSModuleCall implements InvocationHandler {
    private final Class<?> mInterface;

    JSModuleCall(Class<?> jsInterface) {
      mInterface = jsInterface;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      if (method.getDeclaringClass() == Object.class) {
        switch (method.getName()) {
          case "equals":
            return proxy == args[0];
          case "hashCode":
            return System.identityHashCode(proxy);
          default:
            return "JavaScript module " + mInterface.getName();
        }
      }
      synchronized (mPendingJSCalls) {
        InvocationHandler handler = mJSModuleHandler;
        if (handler == null) {
          mPendingJSCalls.add(new Object[] {proxy, method, args});
          return zeroOf(method.getReturnType());
        }
        return handler.invoke(proxy, method, args);
      }
    }
  }

  private static Object zeroOf(Class<?> type) {
    if (!type.isPrimitive() || type == void.class) {
      return null;
    }
    if (type == boolean.class) {
      return false;
    }
    if (type == char.class) {
      return '\0';
    }
    if (type == long.class) {
      return 0L;
    }
    if (type == float.class) {
      return 0f;
    }
    if (type == double.class) {
      return 0d;
    }
    if (type == byte.class) {
      return (byte) 0;
    }
    if (type == short.class) {
      return (short) 0;
    }
    return 0;
  }

  // ---- Native modules ----

  /** Stand-in only: the modules getNativeModule finds (a copy of the list is kept). */
  public void setNativeModules(List<NativeModule> modules) {
    mNativeModules =
        modules == null
            ? Collections.<NativeModule>emptyList()
            : Collections.unmodifiableList(new ArrayList<>(modules));
  }

  /** The first registered module that is an instance of the class, or null. */
  public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
    for (NativeModule module : mNativeModules) {
      if (moduleInterface.isInstance(module)) {
        return moduleInterface.cast(module);
      }
    }
    return null;
  }

  /** The first registered module whose getName() is moduleName, or null. */
  public NativeModule getNativeModule(String moduleName) {
    for (NativeModule module : mNativeModules) {
      if (moduleName.equals(module.getName())) {
        return module;
      }
    }
    return null;
  }
}
