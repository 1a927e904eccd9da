// Stand-in for React Native's com.facebook.react.uimanager.NativeViewHierarchyManager, written for this app's host.
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.bridge.ReadableMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry of native views by React tag. A view's id is set to its tag. Views enter through
 * createView (made by the view manager registered under the class name) or addRootView.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class NativeViewHierarchyManager {
  private final Map<String, ViewManager> mViewManagers = new HashMap<>();
  private final Map<Integer, View> mTagsToViews = new HashMap<>();
  private final Map<Integer, ViewManager> mTagsToViewManagers = new HashMap<>();

  /** Managers are found by getName(); a later manager of the same name replaces an earlier one. */
  public NativeViewHierarchyManager(List<ViewManager> viewManagers) {
    if (viewManagers != null) {
      for (ViewManager viewManager : viewManagers) {
        mViewManagers.put(viewManager.getName(), viewManager);
      }
    }
  }

  /** Registers a view not made by a view manager (e.g. a root view) under the tag. */
  public synchronized void addRootView(int tag, View view) {
    checkTagFree(tag);
    view.setId(tag);
    mTagsToViews.put(tag, view);
  }

  /**
   * Makes a view with the manager named className, gives it the tag as id, sets the initial props
   * (when not null) and registers it. Throws IllegalViewOperationException for an unknown class
   * name or a tag already in use.
   */
  public synchronized View createView(
      ThemedReactContext themedContext, int tag, String className, ReadableMap initialProps) {
    ViewManager viewManager = mViewManagers.get(className);
    if (viewManager == null) {
      throw new IllegalViewOperationException("No ViewManager found for class " + className);
    }
    checkTagFree(tag);
    View view = viewManager.createView(themedContext);
    view.setId(tag);
    mTagsToViews.put(tag, view);
    mTagsToViewManagers.put(tag, viewManager);
    if (initialProps != null) {
      viewManager.updateProperties(view, initialProps);
    }
    return view;
  }

  /** Sets props on the view with the tag through its view manager. */
  public synchronized void updateProperties(int tag, ReadableMap props) {
    View view = resolveView(tag);
    ViewManager viewManager = mTagsToViewManagers.get(tag);
    if (viewManager == null) {
      throw new IllegalViewOperationException("View with tag " + tag + " has no ViewManager");
    }
    viewManager.updateProperties(view, props);
  }

  /** Unregisters the view with the tag, telling its view manager (onDropViewInstance). */
  public synchronized void dropView(int tag) {
    View view = mTagsToViews.remove(tag);
    ViewManager viewManager = mTagsToViewManagers.remove(tag);
    if (view != null && viewManager != null) {
      viewManager.onDropViewInstance(view);
    }
  }

  /** The view with the tag; throws IllegalViewOperationException when there is none. */
  public synchronized View resolveView(int tag) {
    View view = mTagsToViews.get(tag);
    if (view == null) {
      throw new IllegalViewOperationException(
          "Trying to resolve view with tag " + tag + " which doesn't exist");
    }
    return view;
  }

  private void checkTagFree(int tag) {
    if (mTagsToViews.containsKey(tag)) {
      throw new IllegalViewOperationException("A view with tag " + tag + " already exists");
    }
  }
}
