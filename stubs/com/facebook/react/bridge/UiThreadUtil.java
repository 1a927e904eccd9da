// Stand-in for React Native's com.facebook.react.bridge.UiThreadUtil, written for this app's host.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/** Main (UI) thread helpers over the main Looper. */
public class UiThreadUtil {
  private static volatile Handler sMainHandler;

  private UiThreadUtil() {}

  public static boolean isOnUiThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  /** Runs the task at once when called on the main thread, else posts it to the main Looper. */
  public static void runOnUiThread(Runnable runnable) {
    if (isOnUiThread()) {
      runnable.run();
    } else {
      mainHandler().post(runnable);
    }
  }

  private static Handler mainHandler() {
    Handler handler = sMainHandler;
    if (handler == null) {
      synchronized (UiThreadUtil.class) {
        handler = sMainHandler;
        if (handler == null) {
          handler = new Handler(Looper.getMainLooper());
          sMainHandler = handler;
        }
      }
    }
    return handler;
  }
}
