// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext, written for this app's host.
package com.facebook.react.bridge;

import android.content.Context;

/** The application-wide ReactContext; it wraps the application context of the given context. */
public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(applicationContextOf(context));
  }

  private static Context applicationContextOf(Context context) {
    Context app = context == null ? null : context.getApplicationContext();
    return app != null ? app : context;
  }
}
