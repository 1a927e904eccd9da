package com.alrolio.reactnativenotifications.core.notificationdrawer;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.alrolio.reactnativenotifications.core.AppLaunchHelper;

/**
 * The app's notifications in the system drawer.
 */
public class PushNotificationsDrawer {
    protected final Context mContext;
    protected final AppLaunchHelper mAppLaunchHelper;

    public PushNotificationsDrawer(Context context, AppLaunchHelper appLaunchHelper) {
        mContext = context;
        mAppLaunchHelper = appLaunchHelper;
    }

    /**
     * Removes every notification of the app from the drawer.
     */
    public void onAllNotificationsClearRequest() {
        NotificationManagerCompat.from(mContext).cancelAll();
    }
}
