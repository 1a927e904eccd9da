// Stand-in for React Native's com.facebook.react.bridge.ActivityEventListener, written for this app's host.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

/** Told about the host activity's results and new intents (see ReactContext). */
public interface ActivityEventListener {
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);
}
