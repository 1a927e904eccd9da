/*
 * Turns stored notification payloads into Android system Notification objects, keyed by string,
 * that are ready to post. Payloads are bucketed into NotificationsGroup objects. Each group gives
 * one notification per SingleNotification or NotificationsSubGroup member, plus a summary keyed by
 * summaryKey when the group holds more than one entry. Child notifications go through
 * createBasicNotification and summaries through createNotificationGroupSummary, and both start
 * from newNotificationBuilder. Per-group maps are merged into one insertion-ordered map, so a key
 * repeated in a later group overwrites the earlier value.
 */
package com.alrolio.notifications.creators

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.alrolio.R
import com.alrolio.notifications.channels.BaseChannelsManager
import com.alrolio.notifications.models.BaseNotification
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.models.SingleNotification
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.downloadIconBitmap
import com.alrolio.notifications.utils.html
import com.alrolio.notifications.utils.logNotification

object SystemNotificationCreator {

    const val SIZE_LARGE_ICON_PX = 256

    /**
     * The returned keys are notification ids and group summary keys. With supportGrouping false,
     * no summary entries are added, but each child still gets a group key through setGroup.
     */
    fun createNotifications(context: Context, notifications: List<WixNotificationPayload>, supportGrouping: Boolean, channelsManager: BaseChannelsManager): Map<String, Notification> {
        return createNotificationsWithGrouping(context, notifications, supportGrouping, channelsManager)
    }

    private fun createNotificationsWithGrouping(context: Context, notifications: List<WixNotificationPayload>, supportGrouping: Boolean, channelsManager: BaseChannelsManager): Map<String, Notification> {
        // Groups are sorted by createdAt ascending before merging. mutableMapOf yields a
        // LinkedHashMap, so the result lists the oldest group's entries first and the newest
        // group's entries last.
        return notifications.groupBy { it.groupKey }
            .map { entry -> NotificationsGroup(entry.value) }
            .sortedBy { it.createdAt }
            .map { notificationsGroup ->
                createSystemNotificationsForGroup(
                    context = context,
                    channelsManager = channelsManager,
                    group = notificationsGroup,
                    supportGrouping = supportGrouping
                )
            }
            .fold(mutableMapOf()) { acc: MutableMap<String, Notification>, map -> acc.putAll(map); acc }
    }

    /**
     * Members that are neither NotificationsSubGroup nor SingleNotification are dropped by
     * mapNotNull. groupSize passed to a subgroup is the member count of the whole enclosing group,
     * not of the subgroup.
     */
    private fun createSystemNotificationsForGroup(context: Context, channelsManager: BaseChannelsManager, group: NotificationsGroup, supportGrouping: Boolean): Map<String, Notification> {
        val notificationsWithKeys = group.notifications.mapNotNull { notification ->
            when (notification) {
                is NotificationsSubGroup -> notification.notificationId to createSingleNotificationForSubGroup(
                    context = context,
                    channelsManager = channelsManager,
                    group = notification,
                    groupSize = group.notifications.size,
                    isSilent = false
                )
                is SingleNotification -> notification.notificationId to createSingleNotification(
                    context = context,
                    channelsManager = channelsManager,
                    singleNotification = notification,
                    isSilent = false
                )
                else -> null
            }
        }.toMutableList()

        // Here the check counts built entries, so a group of two members where one is dropped gets
        // no summary. The other overload instead counts all members of the group.
        if (supportGrouping && notificationsWithKeys.size > 1) {
            // If a notification group has more than one notification,
            // it should be preceded by the system template "Summary Notification"
            val summaryKeyedNotification = createNotificationGroupSummary(
                context = context,
                channelsManager = channelsManager,
                group = group,
                isSilent = false
            )
            // The summary is placed at index 0 so that the ordered map from toMap lists it before
            // its children.
            notificationsWithKeys.add(0, group.summaryKey to summaryKeyedNotification)
        }

        return notificationsWithKeys.toMap()
    }

    /**
     * Takes groups that are already built and keeps their order without sorting. It applies one
     * silence flag and one per-group display limit to every group.
     */
    internal fun createNotificationsWithGrouping(context: Context, notificationsByGroup: List<NotificationsGroup>, isSilent: Boolean, maximumNumberNotificationToShow: Int, channelsManager: BaseChannelsManager): Map<String, Notification> {
        return notificationsByGroup.map { notificationsGroup ->
            createSystemNotificationsForGroup(
                context = context,
                channelsManager = channelsManager,
                group = notificationsGroup,
                isSilent = isSilent,
                maximumNumberNotificationToShow = maximumNumberNotificationToShow
            )
        }.fold(mutableMapOf()) { acc: MutableMap<String, Notification>, map -> acc.putAll(map); acc }
    }

    /**
     * Builds one notification per payload and never adds summaries. If two payloads share a
     * notificationId, associateBy keeps only the last one.
     */
    fun createNotificationsNoGrouping(context: Context, notifications: List<WixNotificationPayload>, channelsManager: BaseChannelsManager): Map<String, Notification> {
        val singleNotifications = notifications.map { SingleNotification(it) }

        return singleNotifications
            .associateBy(
                { it.notificationId },
                {
                    createSingleNotification(
                        context = context,
                        channelsManager = channelsManager,
                        singleNotification = it,
                        isSilent = false
                    )
                })
    }

    private fun createSystemNotificationsForGroup(context: Context, channelsManager: BaseChannelsManager, group: NotificationsGroup, isSilent: Boolean, maximumNumberNotificationToShow: Int): Map<String, Notification> {
        // Keeps the first N members in stored order. For example, 5 members with a limit of 3
        // gives members 0 to 2. A negative limit makes subList throw, so the limit must be zero or
        // more.
        val notifications = group.notifications.subList(0, minOf(maximumNumberNotificationToShow, group.notifications.size))

        val notificationsWithKeys = notifications.mapNotNull { notification ->
            when (notification) {
                is NotificationsSubGroup -> notification.notificationId to createSingleNotificationForSubGroup(
                    context = context,
                    channelsManager = channelsManager,
                    group = notification,
                    groupSize = group.notifications.size,
                    isSilent = isSilent
                )
                is SingleNotification -> notification.notificationId to createSingleNotification(
                    context = context,
                    channelsManager = channelsManager,
                    singleNotification = notification,
                    isSilent = isSilent
                )
                else -> null
            }
        }.toMutableList()

        // The summary depends on the full member count, not the truncated list. A group of 5 with
        // a limit of 1 still yields one child plus a summary, which is two entries.
        if (group.notifications.size > 1) {
            // If a notification group has more than one notification,
            // it should be preceded by the system template "Summary Notification"
            val summaryKeyedNotification = createNotificationGroupSummary(
                context = context,
                channelsManager = channelsManager,
                group = group,
                isSilent = isSilent
            )
            notificationsWithKeys.add(0, group.summaryKey to summaryKeyedNotification)
        }

        // The logged count includes the summary entry when one was added.
        logNotification("group ${group.name} results ${notificationsWithKeys.size} notifications")
        return notificationsWithKeys.toMap()
    }

    /**
     * Subgroups use a delete intent built from the subgroup itself, while single notifications use
     * createDeleteIntent.
     */
    private fun createSingleNotificationForSubGroup(context: Context, channelsManager: BaseChannelsManager, group: NotificationsSubGroup, groupSize: Int, isSilent: Boolean): Notification {
        val notificationBuilder = createBasicNotification(
            context,
            group,
            channelsManager,
            NotificationPendingIntentCreator.createClickIntent(context, group),
            NotificationPendingIntentCreator.createDeleteSubGroupIntent(context, group),
            isSilent
        )

        // When hasManyFormat is true, BigTextStyle is forced. Otherwise the subgroup's own style
        // name is passed through to NotificationStyleCreator.
        val style = if (group.hasManyFormat()) "BigTextStyle" else group.style
        notificationBuilder.setStyle(NotificationStyleCreator.createStyle(context, group, groupSize, style))
        return notificationBuilder.build()
    }

    private fun createSingleNotification(context: Context, channelsManager: BaseChannelsManager, singleNotification: SingleNotification, isSilent: Boolean = false): Notification {
        val notificationBuilder = createBasicNotification(
            context = context,
            group = singleNotification,
            channelsManager = channelsManager,
            contentIntent = NotificationPendingIntentCreator.createClickIntent(context, singleNotification),
            deleteIntent = NotificationPendingIntentCreator.createDeleteIntent(context, singleNotification),
            isSilent = isSilent
        )

        // An empty style string means no expanded style, and the group name is shown as subtext
        // instead. Any non-empty style value is rendered as BigTextStyle with a groupSize of 0.
        if (singleNotification.style.isEmpty()) {
            notificationBuilder.setSubText(singleNotification.groupName)
        } else {
            notificationBuilder.setStyle(NotificationStyleCreator.createStyle(context, singleNotification, 0, "BigTextStyle"))
        }
        return notificationBuilder.build()
    }

    private fun createNotificationGroupSummary(context: Context, channelsManager: BaseChannelsManager, group: NotificationsGroup, isSilent: Boolean): Notification {
        // maxOrNull picks the greatest member by BaseNotification's own ordering, and the !! would
        // throw on an empty group. Both callers only reach this method with two or more members.
        // That member's channel, sound and createdAt drive the summary's channel and timestamp.
        val lastNotification = group.notifications.maxOrNull()!!
        val style = NotificationStyleCreator.createGroupSummary(group)
        val contentIntent = NotificationPendingIntentCreator.createClickIntent(context, group)
        // Dismissing the summary fires an intent that carries only group.key, not the individual
        // member ids.
        val deleteIntent = NotificationPendingIntentCreator.createDeleteGroupSummeryIntent(context, group.key)

        // The summary alerts at most once and uses GROUP_ALERT_SUMMARY, while children use
        // GROUP_ALERT_CHILDREN and onlyAlertOnce false. Android nests under this summary only the
        // children whose setGroup value equals group.key.
        return newNotificationBuilder(context, lastNotification, channelsManager, isSilent)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .setDeleteIntent(deleteIntent)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setColor(ContextCompat.getColor(context, R.color.notificationBkg))
            .setWhen(lastNotification.createdAt)
            .setSmallIcon(R.drawable.notification)
            .setStyle(style)
            .setGroup(group.key)
            .setGroupSummary(true)
            .build()
    }

    /**
     * Shared base for both single and subgroup notifications. Callers add the style afterwards and
     * then call build.
     */
    private fun createBasicNotification(context: Context, group: BaseNotification, channelsManager: BaseChannelsManager, contentIntent: PendingIntent?, deleteIntent: PendingIntent?, isSilent: Boolean = false): NotificationCompat.Builder {
        val notificationBuilder = newNotificationBuilder(context, group, channelsManager, isSilent)
            .setSmallIcon(R.drawable.notification)
            .setColor(ContextCompat.getColor(context, R.color.notificationBkg))
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(false)
            .setDeleteIntent(deleteIntent)
            .setWhen(group.createdAt)
            .setContentText(group.contentText.html())
            .setAutoCancel(true)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setGroup(group.groupKey)

        // The title is set only when non-empty, so an empty title leaves the builder's title unset
        // rather than blank. Title and body both pass through html() before display.
        if (group.notificationTitle.isNotEmpty()) {
            notificationBuilder.setContentTitle(group.notificationTitle.html())
        }

        // set the icon
        if (group.icon.isNotEmpty()) {
            // A failed icon download is reported and then swallowed, so the notification is still
            // built, just without a large icon.
            try {
                notificationBuilder.setLargeIcon(downloadIconBitmap(group.icon, context))
            } catch (e: Exception) {
                ErrorReporter.reportError(e.toString(), group.toString(), "PushNotificationIconGetError", e)
            }
        }
        return notificationBuilder
    }

    private fun newNotificationBuilder(context: Context, singleNotification: BaseNotification, channelsManager: BaseChannelsManager, silent: Boolean = false): NotificationCompat.Builder {
        // The channel is chosen by both channelId and sound. If no channel matches, the !! on the
        // next line throws a NullPointerException and no notification is built.
        val channel = channelsManager.getByIdAndSound(singleNotification.channelId, singleNotification.sound)
        val builder = NotificationCompat.Builder(context, channel!!.systemChannelId)
        // setSilent is called only when silent is true, so otherwise the builder keeps its default
        // alerting.
        if (silent) builder.setSilent(true)
        // createdAt is padded to 19 digits, the length of Long.MAX_VALUE, so that string order
        // matches numeric order for non-negative times. For example, 1700000000000 has 13 digits
        // and gets six leading zeros.
        builder.setSortKey(singleNotification.createdAt.toString().padStart(19, '0'))
        return builder
    }
}
