package com.alrolio.reactnativenotifications.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The target of a notification tap before Android 12: hands the tapped notification's data
 * ("pushNotification") to the application's push notification as opened.
 */
public class ProxyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle notificationData = intent != null ? intent.getBundleExtra("pushNotification") : null;
        if (notificationData != null && getApplication() instanceof INotificationsApplication) {
            ((INotificationsApplication) getApplication()).getPushNotification(this, notificationData).onOpened();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
