// Stand-in for React Native's com.facebook.react.ReactInstanceManager, written for this app's host.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the ReactApplicationContext from the packages and passes the host activity's lifecycle
 * and events on to it. There is no JavaScript engine: createReactContextInBackground builds the
 * context synchronously on the calling thread.
 */
@SuppressWarnings("rawtypes")
public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private List<ViewManager> mViewManagers = Collections.emptyList();
  private volatile ReactApplicationContext mCurrentReactContext;
  private boolean mHasStartedCreatingInitialContext;
  private Activity mCurrentActivity;
  private boolean mResumed;

  public ReactInstanceManager(Application application, List<ReactPackage> packages) {
    mApplication = application;
    mPackages =
        packages == null
            ? Collections.<ReactPackage>emptyList()
            : Collections.unmodifiableList(new ArrayList<>(packages));
  }

  /**
   * Builds the context once (later calls do nothing): a ReactApplicationContext over the
   * application; each package's native modules and view managers; a UIManagerModule over the view
   * managers when no package gave one; the modules registered with the context
   * (setNativeModules), then initialize() called on each. When the host is already resumed the
   * new context is resumed with its activity.
   */
  public void createReactContextInBackground() {
    ReactApplicationContext context;
    synchronized (this) {
      if (mHasStartedCreatingInitialContext) {
        return;
      }
      mHasStartedCreatingInitialContext = true;
      context = new ReactApplicationContext(mApplication);
      List<NativeModule> modules = new ArrayList<>();
      List<ViewManager> viewManagers = new ArrayList<>();
      for (ReactPackage reactPackage : mPackages) {
        List<NativeModule> packageModules = reactPackage.createNativeModules(context);
        if (packageModules != null) {
          modules.addAll(packageModules);
        }
      }
      for (ReactPackage reactPackage : mPackages) {
        List<ViewManager> packageViewManagers = reactPackage.createViewManagers(context);
        if (packageViewManagers != null) {
          viewManagers.addAll(packageViewManagers);
        }
      }
      boolean hasUIManager = false;
      for (NativeModule module : modules) {
        hasUIManager |= module instanceof UIManagerModule;
      }
      if (!hasUIManager) {
        modules.add(new UIManagerModule(context, viewManagers));
      }
      context.setNativeModules(modules);
      for (NativeModule module : modules) {
        module.initialize();
      }
      mViewManagers = Collections.unmodifiableList(viewManagers);
      mCurrentReactContext = context;
    }
    Activity activity = currentActivityIfResumed();
    if (activity != null) {
      context.onHostResume(activity);
    }
  }

  public synchronized boolean hasStartedCreatingInitialContext() {
    return mHasStartedCreatingInitialContext;
  }

  /** The built context, or null before createReactContextInBackground. */
  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  /** The packages that the context is built from. */
  public List<ReactPackage> getPackages() {
    return mPackages;
  }

  /** The view managers the packages gave, in package order (empty before the context is built). */
  public synchronized List<ViewManager> getViewManagers() {
    return mViewManagers;
  }

  // ---- Host lifecycle, passed on to the context ----

  public void onHostResume(Activity activity) {
    synchronized (this) {
      mCurrentActivity = activity;
      mResumed = true;
    }
    ReactContext context = mCurrentReactContext;
    if (context != null) {
      context.onHostResume(activity);
    }
  }

  public void onHostPause() {
    synchronized (this) {
      mResumed = false;
    }
    ReactContext context = mCurrentReactContext;
    if (context != null) {
      context.onHostPause();
    }
  }

  public void onHostDestroy() {
    synchronized (this) {
      mResumed = false;
      mCurrentActivity = null;
    }
    ReactContext context = mCurrentReactContext;
    if (context != null) {
      context.onHostDestroy();
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    ReactContext context = mCurrentReactContext;
    if (context != null) {
      context.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  /** Passes the intent to the context with the activity last resumed (if any). */
  public void onNewIntent(Intent intent) {
    Activity activity;
    synchronized (this) {
      activity = mCurrentActivity;
    }
    ReactContext context = mCurrentReactContext;
    if (context != null) {
      context.onNewIntent(activity, intent);
    }
  }

  private synchronized Activity currentActivityIfResumed() {
    return mResumed ? mCurrentActivity : null;
  }
}
