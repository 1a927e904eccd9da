/*
 * Turns notifications and subgroups into NotificationCompat styles. createStyle picks BigText,
 * Inbox or Messaging from a forced style or from the notification's own style. Only BigText is
 * accepted for anything that is not a NotificationsSubGroup. Subgroup styles show only the newest
 * children, capped by the limits below, and add a "+N" line for the rest. A summaryMode of 1 adds
 * the group name as summary text or conversation title; any other value leaves it out.
 */
package com.alrolio.notifications.creators

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.alrolio.notifications.models.BaseNotification
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.downloadIconBitmap
import com.alrolio.notifications.utils.html
import com.alrolio.notifications.utils.logNotification

object NotificationStyleCreator {
    /**
     * Inbox and Messaging styles show at most 5 children. Subgroup BigText shows at most 3.
     */
    private const val DEFAULT_LIMIT_PER_STYLE = 5
    private const val DEFAULT_LIMIT_BIG_TEXT_STYLE = 3

    internal fun createStyle(context: Context, baseNotification: BaseNotification, summaryMode: Int = 1, forcedStyle: String = ""): NotificationCompat.Style {
        var style = forcedStyle
        if (style.isEmpty()) {
            style = baseNotification.style
        }

        // An empty style passes this check and falls to the else branch, giving BigText. A
        // non-empty unknown style also becomes BigText for a subgroup, but throws for any other
        // notification. The casts below rely on this check.
        if (style.isNotEmpty() && style != "BigTextStyle" && baseNotification !is NotificationsSubGroup) throw NotificationStyleSubGroupsOnlyException()

        return when (style) {
            "BigTextStyle" -> createBigTextStyle(baseNotification, summaryMode)
            "InboxStyle" -> createInboxStyle(baseNotification as NotificationsSubGroup, summaryMode)
            "MessagingStyle" -> createMessagingStyle(context, baseNotification as NotificationsSubGroup, summaryMode)
            else -> createBigTextStyle(baseNotification, summaryMode)
        }
    }

    internal fun createGroupSummary(notificationGroup: NotificationsGroup): NotificationCompat.Style {
        // The group summary gets no lines, only the group name as summary text.
        val notificationStyle = NotificationCompat.InboxStyle()
        notificationStyle.setSummaryText(notificationGroup.name)
        return notificationStyle
    }

    private fun createBigTextStyle(notification: BaseNotification, summaryMode: Int): NotificationCompat.BigTextStyle {
        return if (notification is NotificationsSubGroup)  createSubGroupBigTextStyle(notification, summaryMode) else createSingleNotificationBigTextStyle(notification, summaryMode)
    }

    private fun createSingleNotificationBigTextStyle(notification: BaseNotification, summaryMode: Int): NotificationCompat.BigTextStyle {
        val notificationStyle = NotificationCompat.BigTextStyle()
                .bigText(notification.contentText.html())

        if (summaryMode == 1)
            notificationStyle.setSummaryText(notification.groupName)

        // The big title is set only when non-empty, so otherwise the expanded view keeps the
        // notification's normal title.
        if (notification.notificationTitle.isNotEmpty()) notificationStyle.setBigContentTitle(notification.notificationTitle.html())
        return notificationStyle
    }

    private fun createSubGroupBigTextStyle(group: NotificationsSubGroup, summaryMode: Int): NotificationCompat.BigTextStyle {
        val notificationStyle = NotificationCompat.BigTextStyle()

        if (summaryMode == 1)
            notificationStyle.setSummaryText(group.groupName)

        if (group.notificationTitle.isNotEmpty()) notificationStyle.setBigContentTitle(group.notificationTitle.html())

        // When the subgroup has a "many" text format, that single text replaces the per-child
        // lines.
        if (group.hasManyFormat()) {
            notificationStyle.bigText(group.contentTextMany.html())
        } else {
            val stringBuilder = StringBuilder()
            // Counts come from notificationCount, not from the children listed. With a count of 7,
            // the last 3 children are joined by newlines with no trailing newline, then "+4"
            // follows on its own line. With a count of 3 or fewer, no counter is added.
            val remaining = group.notificationCount - DEFAULT_LIMIT_BIG_TEXT_STYLE
            val remainingText = if (remaining > 0) "+$remaining" else ""

            val lastLines = group.takeLast(DEFAULT_LIMIT_BIG_TEXT_STYLE).map { it.contentText }
            for ((index, line) in lastLines.withIndex()) {
                if (index == lastLines.size - 1) {
                    stringBuilder.append(line.html())
                } else {
                    stringBuilder.appendLine(line.html())
                }
            }
            if (remainingText.isNotEmpty()) stringBuilder.appendLine().append(remainingText)
            notificationStyle.bigText(stringBuilder.toString())

        }

        return notificationStyle
    }

    private fun createInboxStyle(group: NotificationsSubGroup, summaryMode: Int): NotificationCompat.InboxStyle {
        val notificationStyle = NotificationCompat.InboxStyle()
        val inboxStyleLines = group.takeLast(DEFAULT_LIMIT_PER_STYLE).map { it.contentText }
        for (line in inboxStyleLines) {
            logNotification("createInboxStyleSummary: add Line $line")
            notificationStyle.addLine(line.html())
        }
        // With a count of 8, five lines are shown followed by an extra "+3" line. The counter does
        // not count toward the 5-line cap.
        val remaining = group.notificationCount - DEFAULT_LIMIT_PER_STYLE
        if (remaining > 0) {
            notificationStyle.addLine("+$remaining")
        }
        if (group.notificationTitle.isNotEmpty()) {
            notificationStyle.setBigContentTitle(group.notificationTitle.html())
        }
        if (summaryMode == 1) {
            notificationStyle.setSummaryText(group.groupName)
        }
        logNotification("createInboxStyleSummary: for $group")
        return notificationStyle
    }

    private fun createMessagingStyle(context: Context, group: NotificationsSubGroup, summaryMode: Int): NotificationCompat.MessagingStyle {
        logNotification("createMessagingStyle: ")

        // The local user is a blank-named Person with a fixed key. Every message below is
        // attributed to the sender instead, so all appear as incoming.
        val user = Person.Builder()
            .setName(" ")
            .setKey("UniqueKey")
            .build()

        val sender = Person.Builder()
        // The sender is keyed by senderId and named by the subgroup title.
        sender.setName(group.notificationTitle.html()).setKey(group.senderId)
        if (group.icon.isNotEmpty()) {
            sender.setUri(group.icon)
            // If the icon fails to load, the error is reported and the sender is built without a
            // bitmap; the URI set above is kept. A null bitmap is silently skipped.
            try {
                val bitmap = downloadIconBitmap(group.icon, context)
                if (bitmap != null) sender.setIcon(IconCompat.createWithBitmap(bitmap))
            } catch (e: Exception) {
                ErrorReporter.reportError(e.toString(), group.toString(), "PushNotificationSubgroupIconGetError", e)
            }
        }
        val Person = sender.build()

        val notificationStyle = NotificationCompat.MessagingStyle(user)

        if (summaryMode == 1) {
            notificationStyle.setConversationTitle(group.groupName)
        }

        // Each of the last 5 children becomes one message with its own sentTime, all sharing the
        // same sender Person.
        val messageLines = group.takeLast(DEFAULT_LIMIT_PER_STYLE).map { NotificationCompat.MessagingStyle.Message(it.contentText.html(), it.sentTime, Person) }

        for (message in messageLines) {
            notificationStyle.addMessage(message)
        }

        return notificationStyle
    }
}
