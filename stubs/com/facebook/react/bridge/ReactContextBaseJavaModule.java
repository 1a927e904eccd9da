// Stand-in for React Native's com.facebook.react.bridge.ReactContextBaseJavaModule, written for this app's host.
package com.facebook.react.bridge;

import android.app.Activity;

/** A native module bound to the ReactApplicationContext it was created with. */
public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
  private final ReactApplicationContext mReactApplicationContext;

  public ReactContextBaseJavaModule() {
    this(null);
  }

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    mReactApplicationContext = reactContext;
  }

  /** The context given at construction; throws IllegalStateException for a module built without. */
  protected final ReactApplicationContext getReactApplicationContext() {
    if (mReactApplicationContext == null) {
      throw new IllegalStateException(
          "Tried to get the ReactApplicationContext of a module that was not created with one");
    }
    return mReactApplicationContext;
  }

  /** The context's current activity, or null when there is none. */
  protected final Activity getCurrentActivity() {
    return getReactApplicationContext().getCurrentActivity();
  }
}
