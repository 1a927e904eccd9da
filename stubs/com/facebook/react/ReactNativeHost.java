// Stand-in for React Native's com.facebook.react.ReactNativeHost, written for this app's host.
package com.facebook.react;

import android.app.Application;
import java.util.List;

/** Holds the app's ReactInstanceManager, created on first use over getPackages(). */
public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  /** The instance manager, created on the first call as ReactInstanceManager(app, getPackages()). */
  public synchronized ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
    }
    return mReactInstanceManager;
  }

  /** Whether getReactInstanceManager() has already created the instance manager. */
  public synchronized boolean hasInstance() {
    return mReactInstanceManager != null;
  }

  protected final Application getApplication() {
    return mApplication;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();
}
