package com.alrolio.reactnativenotifications.core;

import android.content.Context;

import com.alrolio.reactnativenotifications.core.notificationdrawer.PushNotificationsDrawer;

/**
 * Implemented by the Application: makes the drawer that clears the app's notifications.
 */
public interface INotificationsDrawerApplication {
    PushNotificationsDrawer getPushNotificationsDrawer(Context context);
}
