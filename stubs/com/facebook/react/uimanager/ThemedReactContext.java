// Stand-in for React Native's com.facebook.react.uimanager.ThemedReactContext, written for this app's host.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import java.lang.reflect.InvocationHandler;
import java.util.List;

/**
 * The context views are created with: its resources and theme come from base (usually the
 * activity), while the activity, listeners, JavaScript modules and native modules are those of
 * the ReactApplicationContext.
 */
public class ThemedReactContext extends ReactContext {
  private final ReactApplicationContext mReactApplicationContext;

  public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
    super(base);
    mReactApplicationContext = reactApplicationContext;
  }

  public ReactApplicationContext getReactApplicationContext() {
    return mReactApplicationContext;
  }

  @Override
  public Activity getCurrentActivity() {
    return mReactApplicationContext.getCurrentActivity();
  }

  @Override
  public boolean hasCurrentActivity() {
    return mReactApplicationContext.hasCurrentActivity();
  }

  @Override
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mReactApplicationContext.addLifecycleEventListener(listener);
  }

  @Override
  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    mReactApplicationContext.removeLifecycleEventListener(listener);
  }

  @Override
  public void addActivityEventListener(ActivityEventListener listener) {
    mReactApplicationContext.addActivityEventListener(listener);
  }

  @Override
  public void removeActivityEventListener(ActivityEventListener listener) {
    mReactApplicationContext.removeActivityEventListener(listener);
  }

  @Override
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return mReactApplicationContext.getJSModule(jsInterface);
  }

  @Override
  public void setJSModuleHandler(InvocationHandler handler) {
    mReactApplicationContext.setJSModuleHandler(handler);
  }

  @Override
  public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
    return mReactApplicationContext.getNativeModule(moduleInterface);
  }

  @Override
  public NativeModule getNativeModule(String moduleName) {
    return mReactApplicationContext.getNativeModule(moduleName);
  }

  @Override
  public void setNativeModules(List<NativeModule> modules) {
    mReactApplicationContext.setNativeModules(modules);
  }
}
