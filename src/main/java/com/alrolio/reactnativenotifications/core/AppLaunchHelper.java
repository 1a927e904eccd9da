package com.alrolio.reactnativenotifications.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Brings the app to the front from a notification.
 */
public class AppLaunchHelper {
    /**
     * Starts the app's launch activity (or brings its task to the front) with the notification's
     * data under "pushNotification".
     */
    public void launchApp(Context context, Bundle notificationData) {
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("pushNotification", notificationData);
        context.startActivity(intent);
    }
}
