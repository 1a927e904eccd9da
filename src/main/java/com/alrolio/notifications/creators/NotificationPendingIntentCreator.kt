/*
 * Builds the PendingIntents attached to notifications: one that opens the app when a notification
 * is tapped, and delete intents that reach NotificationBroadcastReceiver when a single
 * notification, a subgroup or a group summary is dismissed. Each delete intent carries an action
 * of the form "type/key" from createDeleteAction, plus the key extras. The receiver side can call
 * extractDeleteActionType to recover the type from that action. On Android 12 (S) and later,
 * getFlags adds FLAG_IMMUTABLE to every flag set passed through it.
 */
package com.alrolio.notifications.creators

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import com.alrolio.MainActivity
import com.alrolio.notifications.NotificationBroadcastReceiver
import com.alrolio.notifications.models.NotificationsBundleHolder
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.models.SingleNotification
import com.alrolio.reactnativenotifications.core.ProxyService
import kotlin.random.Random

object NotificationPendingIntentCreator {
    const val EXTRA_KEY = "notification_key"
    const val EXTRA_GROUP_KEY = "notification_group_key"
    const val EXTRA_PUSH_NOTIFICATION = "pushNotification"
    /**
     * All three delete intents share this request code. They still resolve to separate
     * PendingIntents because Android matches PendingIntents on action and component, not extras,
     * and each action embeds its key.
     */
    private const val requestCode = 6667

    /**
     * Returns only the part before the first "/" when it is one of the three known delete types.
     * For example, "notification_cancelled/abc" gives "notification_cancelled". Any other action,
     * such as "other/x", is returned whole.
     */
    fun extractDeleteActionType(action: String): String {
        val actionType = action.split("/")[0]
        return when (actionType) {
            "notification_cancelled" -> actionType
            "notification_subgroup_cancelled" -> actionType
            "notification_group_cancelled" -> actionType
            else -> action
        }
    }

    fun createClickIntent(
        context: Context,
        notificationsBundleHolder: NotificationsBundleHolder,
        cls: Class<*> = ProxyService::class.java,
    ): PendingIntent? {
        // On S and later the tap launches MainActivity directly. Below S it starts the service
        // given by cls, which defaults to ProxyService.
        val launchIntent = Intent(
            context,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MainActivity::class.java else cls
        ).apply {
            // Copies every entry of dataMap into a Bundle stored under EXTRA_PUSH_NOTIFICATION, so
            // the receiving component gets the raw notification data.
            putExtra(EXTRA_PUSH_NOTIFICATION,
                bundleOf(*notificationsBundleHolder.dataMap.entries.map { Pair(it.key, it.value) }.toTypedArray())
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Builds the activity together with its parent back stack, so pressing Back after the
            // tap returns through the app's declared hierarchy.
            return TaskStackBuilder.create(context).run {
                addNextIntentWithParentStack(launchIntent)
                // A random request code gives each click intent its own PendingIntent (the time in
                // ms did not: two built in one ms shared one, and FLAG_UPDATE_CURRENT gave the first
                // the second's extras). FLAG_ONE_SHOT lets it fire only once.
                getPendingIntent(
                    Random.nextInt(),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
        // Below S, a service PendingIntent is used. It also gets a random request code, and
        // FLAG_UPDATE_CURRENT passes through getFlags unchanged here.
        return PendingIntent.getService(context, Random.nextInt(), launchIntent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    internal fun createDeleteSubGroupIntent(appContext: Context, notificationsSubGroup: NotificationsSubGroup): PendingIntent? {
        val deleteIntent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java)
        deleteIntent.setAction(
            createDeleteAction("notification_subgroup_cancelled", notificationsSubGroup.subGroupKey)
        )

        deleteIntent.putExtra(EXTRA_KEY, notificationsSubGroup.subGroupKey)
        deleteIntent.putExtra(EXTRA_GROUP_KEY, notificationsSubGroup.groupKey)
        // FLAG_UPDATE_CURRENT keeps an existing matching subgroup PendingIntent and replaces its
        // extras with the current subgroup and group keys.
        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode,
          deleteIntent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    internal fun createDeleteIntent(appContext: Context, singleNotification: SingleNotification): PendingIntent? {
        val deleteIntent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java)
        deleteIntent.setAction(
                createDeleteAction("notification_cancelled", singleNotification.notificationId)
        )

        deleteIntent.putExtra(EXTRA_KEY, singleNotification.notificationId)
        deleteIntent.putExtra(EXTRA_GROUP_KEY, singleNotification.groupKey)
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same action before
        // creating a new one. The same applies to the group summary intent below.
        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode,
            deleteIntent, getFlags(PendingIntent.FLAG_CANCEL_CURRENT))
    }

    fun createDeleteGroupSummeryIntent(appContext: Context, groupKey: String): PendingIntent? {
        val deleteIntent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java)
        deleteIntent.setAction(
                createDeleteAction("notification_group_cancelled", groupKey)
        )

        // Only EXTRA_KEY is set. The group key itself is the key, so no EXTRA_GROUP_KEY is added.
        deleteIntent.putExtra(EXTRA_KEY,groupKey)

        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode,
            deleteIntent, getFlags(PendingIntent.FLAG_CANCEL_CURRENT))

    }

    private fun createDeleteAction(prefix: String, key: String?): String {
        // Spaces become underscores, so prefix "notification_cancelled" with key "my id" gives
        // "notification_cancelled/my_id". A null key is rendered by the string template as "null".
        return "$prefix/$key".replace(" ", "_")
    }

    // Android 12+ requires an explicit mutability flag on pending intents
    private fun getFlags(flags: Int): Int {
        return when {
            // For example, FLAG_CANCEL_CURRENT on S becomes FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> flags or PendingIntent.FLAG_IMMUTABLE
            else -> flags
        }
    }
}
