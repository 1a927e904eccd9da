// Stand-in for React Native's com.facebook.react.uimanager.UIManagerModule, written for this app's host.
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import java.util.List;

/**
 * The "UIManager" native module: owns the NativeViewHierarchyManager over the app's view managers.
 * ReactInstanceManager registers one when no package provides it.
 */
public class UIManagerModule extends ReactContextBaseJavaModule {
  private final NativeViewHierarchyManager mNativeViewHierarchyManager;

  @SuppressWarnings("rawtypes")
  public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
    super(reactContext);
    mNativeViewHierarchyManager = new NativeViewHierarchyManager(viewManagers);
  }

  @Override
  public String getName() {
    return "UIManager";
  }

  /** Stand-in only: the registry of this module's native views. */
  public NativeViewHierarchyManager getNativeViewHierarchyManager() {
    return mNativeViewHierarchyManager;
  }

  /** The view with the tag; throws IllegalViewOperationException when there is none. */
  public View resolveView(int tag) {
    return mNativeViewHierarchyManager.resolveView(tag);
  }
}
