package com.alrolio.reactnativenotifications.core;

import android.content.Context;
import android.os.Bundle;

import com.alrolio.reactnativenotifications.core.notification.PushNotification;

/**
 * Implemented by the Application: makes the push notification object for a received or opened
 * push bundle.
 */
public interface INotificationsApplication {
    PushNotification getPushNotification(Context context, Bundle bundle);
}
