/*
 * Builds one group from payloads: those without a sub-group key become singles, each shared
 * sub-group key becomes one sub-group, and all are ordered newest first.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

internal class NotificationsGroup(rawPayload: List<WixNotificationPayload>) : NotificationsBundleHolder {

    /**
     * Throws on an empty list, so at least one payload is required.
     */
    private val lastPayload: WixNotificationPayload = rawPayload.maxOrNull()!!

    val key: String = lastPayload.groupKey
    val name: String = lastPayload.groupName

    private val relatedIds: Array<String> = rawPayload.map { it.notificationId }.toTypedArray()
    private val relatedCorrelationIds: Array<String> = rawPayload.map { it.pingCorrelationId }.toTypedArray()

    private val singles: List<SingleNotification> = rawPayload.
            filter { it.subGroupKey.isEmpty()}.
            map { SingleNotification(it)}

    private val subGroups: List<NotificationsSubGroup> = rawPayload
            .filter { it.subGroupKey.isNotEmpty() }
            .groupBy { it.subGroupKey }
            .values
            .map { NotificationsSubGroup(it.sorted()) }

    /**
     * With singles sent at 100 and 300 and a sub-group sent at 200, the order is 300, 200, 100.
     */
    val notifications: List<BaseNotification> = (singles + subGroups).sortedDescending()

    val createdAt: Long = notifications.first().createdAt
    val summaryKey: String = key + "_summary"

    override fun getDataMap(): MutableMap<String, Any> {
        // Reuses the newest member's map, replacing its link and related ids with group-wide
        // values.
        val dataMap = notifications.maxOrNull()!!.getDataMap()
        dataMap["link"] = lastPayload.groupDeeplink
        dataMap["related_ids"] = relatedIds
        dataMap["related_correlation_ids"] = relatedCorrelationIds
        dataMap["isGroup"] = true
        return dataMap
    }
}
