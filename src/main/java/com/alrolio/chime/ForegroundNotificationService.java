/*
 * Runs a started service that keeps a low-importance, ongoing notification in the foreground
 * during screen sharing. onCreate resolves the app-name string resource and the notification
 * manager. onStartCommand reads an optional message and posts the notification, and onDestroy
 * cancels it, so the notification lasts as long as the service.
 */
package com.alrolio.chime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

public class ForegroundNotificationService extends Service {
    // Resolved in onCreate, once the base context is attached
    private int APP_NAME_ID;
    /**
     * Reuses the app-name resource id as the notification id, so posting, promoting and cancelling
     * all refer to the same notification.
     */
    private int NOTIFICATION_ID;
    private NotificationManager mNotificationManager;
    private final Logger logger = new ConsoleLogger(LogLevel.VERBOSE);
    /**
     * One channel id is used for the lookup, the channel creation and the builder; changing it
     * makes a new channel.
     */
    private String notificationChannelId = "screen-capture";

    @Override
    public void onCreate() {
        super.onCreate();
        APP_NAME_ID = getResources().getIdentifier("app_name", "string", getPackageName());
        NOTIFICATION_ID = APP_NAME_ID;
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        String message = intent != null ? intent.getStringExtra("message") : null;
        if (message == null) {
            message = "You are sharing your screen";
        }
        showNotification(message);
        // START_STICKY asks the system to recreate the service if it is killed, which calls
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    private void showNotification(final String message) {
        Notification.Builder builder = new Notification.Builder(this)
            .setSmallIcon(getApplicationInfo().icon)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(getText(APP_NAME_ID))
            .setTicker(message)
            .setContentText(message)
            .setAutoCancel(false)
            .setOngoing(true);

        try {
            // Tapping the notification opens the activity class found by this name; if that class
            // is not found, the notification is posted without a tap action.
            Class mainActivityClass = Class.forName("com.alrolio.MainActivity");
            Intent notificationIntent = new Intent(this, mainActivityClass);
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(intent);
        } catch (ClassNotFoundException e) {
        }

        // Create compatible notification channel for Android 8 (API level 26)+
        if (mNotificationManager != null && mNotificationManager.getNotificationChannel(notificationChannelId) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId,
                "ScreenCapture", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Set notification channel is required for Android 8 (API level 26)+
        builder.setChannelId(notificationChannelId);

        Notification notification = builder.build();

        // Each later start command calls this again, replacing the notification under the same id
        // with the new message.
        startForeground(NOTIFICATION_ID, notification);

        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        // Cancelling by the same id removes the ongoing notification before the service ends.
        mNotificationManager.cancel(NOTIFICATION_ID);
        super.onDestroy();
    }
}
