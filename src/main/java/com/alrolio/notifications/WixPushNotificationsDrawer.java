package com.alrolio.notifications;

import android.content.Context;

import com.alrolio.reactnativenotifications.core.AppLaunchHelper;
import com.alrolio.reactnativenotifications.core.notificationdrawer.PushNotificationsDrawer;

/**
 * Notification drawer that, on a clear-all request, runs the parent's clearing and then also
 * empties the shared WixNotificationManager.
 */
public class WixPushNotificationsDrawer extends PushNotificationsDrawer {
   public WixPushNotificationsDrawer(Context context) {
      super(context, new AppLaunchHelper());
   }

   @Override
   public void onAllNotificationsClearRequest() {
      // Parent handling runs first, then the shared manager instance removes its own stored
      // notifications.
      super.onAllNotificationsClearRequest();
      ((WixNotificationManager)WixNotificationManager.Companion.getInstance()).removeAllNotifications();
   }
}
