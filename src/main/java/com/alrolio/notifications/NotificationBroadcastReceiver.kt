/*
 * Receives notification-related broadcasts and routes them to WixNotificationManager. System
 * broadcasts about a channel, or the whole app, being blocked or unblocked are reported as
 * permission-state changes, and handling ends there. Any other intent is treated as a delete
 * request. NotificationPendingIntentCreator decodes its action string into one of the three cancel
 * event types, and each type selects a cancel call on the manager.
 */
package com.alrolio.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alrolio.notifications.creators.NotificationPendingIntentCreator
import com.alrolio.notifications.utils.logNotification

class NotificationBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * These event types are the values returned by extractDeleteActionType. Each one selects a
         * single cancel path in onReceive.
         */
        const val NOTIFICATION_CANCELED_EVENT = "notification_cancelled"
        const val NOTIFICATION_GROUP_CANCELED_EVENT = "notification_group_cancelled"
        const val NOTIFICATION_SUBGROUP_CANCELED_EVENT = "notification_subgroup_cancelled"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val wixNotificationManager = WixNotificationManager.getInstance()
        when (intent.action) {
            NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED -> {
                val channelId = intent.getStringExtra(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID)!!
                // The blocked-state extra defaults to false when absent, so a missing extra reads
                // as unblocked.
                val channelBlocked = intent.getBooleanExtra(NotificationManager.EXTRA_BLOCKED_STATE, false)

                logNotification("NotificationBroadcast: channel $channelId block state changed to $channelBlocked")
                wixNotificationManager.sendBiPermissionStateChanged(channelId, channelBlocked)

                // Returning here keeps block-state broadcasts out of the delete handling below.
                return
            }

            NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED -> {
                val appBlocked = intent.getBooleanExtra(NotificationManager.EXTRA_BLOCKED_STATE, false)

                logNotification("NotificationBroadcast: app block state changed to $appBlocked")
                // App-wide blocking is reported under the channel id main, using the same report
                // call as per-channel blocking.
                wixNotificationManager.sendBiPermissionStateChanged("main", appBlocked)

                return
            }
        }

        val notificationId = intent.getStringExtra("notification_key")
        val groupId = intent.getStringExtra("notification_group_key")

        logNotification("NotificationBroadcast: notification cancel request event for action: ${intent.action}")

        // Intents without a notification key or an action are dropped after the log line.
        notificationId ?: return
        val action = intent.action ?: return

        when (NotificationPendingIntentCreator.extractDeleteActionType(action)) {
            NOTIFICATION_CANCELED_EVENT -> {
                logNotification("NotificationBroadcast: single notification canceled $notificationId")
                // Single and subgroup cancels need both keys and do nothing when the group key is
                // absent. A group cancel uses the notification key alone.
                groupId?.let {
                    wixNotificationManager.cancelNotification(notificationId, groupId)
                }
            }
            NOTIFICATION_GROUP_CANCELED_EVENT -> {
                logNotification("NotificationBroadcast: group notification canceled $notificationId")
                wixNotificationManager.cancelGroupNotification(notificationId)
            }
            NOTIFICATION_SUBGROUP_CANCELED_EVENT -> {
                logNotification("NotificationBroadcast: subgroup notification canceled $notificationId")
                groupId?.let {
                    wixNotificationManager.cancelSubGroupNotification(notificationId, groupId)
                }
            }
            else -> logNotification("Unknown Action: $action")
        }
    }
}
