package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

/**
 * Throws on an empty list.
 */
internal class NotificationsSubGroup(private val payloads: List<WixNotificationPayload>) : BaseNotification(payloads.maxOrNull()!!) {

    val subGroupKey: String = mainPayload.subGroupKey
    val senderId: String = mainPayload.senderId
    /**
     * Must stay above the title and text initializers; declared below them, it would still be 0
     * when they run.
     */
    val notificationCount: Int = payloads.size
    /**
     * Stable per subgroup, e.g. groupKey "g" and subGroupKey "s" give "g_s".
     */
    override val notificationId: String = groupKey + "_" + subGroupKey

    // Build the subgroup title according to the number of content, if we have a title format.
    override val notificationTitle: String = if (notificationCount > 1 && mainPayload.subGroupTitle.isNotEmpty()) {
        mainPayload.subGroupTitle.replace("{notificationsCount}", notificationCount.toString())
    } else {
        mainPayload.contentTitle
    }

    // Build the subgroup content text, if the subgroup has additional content items, we
    // use the content text many format with the number we calculated.
    val contentTextMany: String = if (hasManyFormat()) {
        // Counts items beyond the main one: 3 payloads give "2", while the title gives "3".
        mainPayload.contentTextMany.replace("{notificationsCount}", (notificationCount - 1).toString())
    } else {
        ""
    }

    override val contentText: String = if (!hasManyFormat()) {
        super.contentText
    } else {
        contentTextMany
    }

    fun hasManyFormat() = notificationCount > 1 && mainPayload.contentTextMany.isNotEmpty()

    fun takeLast(n: Int) = payloads.takeLast(n)

    override fun getDataMap(): MutableMap<String, Any>  {
        val dataMap = super.getDataMap()

        // Now that we have some specific data from this subgroup,
        // we want to change the deep link in case we have an alternative
        // deep link set for the subgroup
        if (mainPayload.subGroupDeeplink.isNotEmpty() && notificationCount > 1) {
            dataMap["link"] = mainPayload.subGroupDeeplink
        } else {
            dataMap.getOrPut("link") { mainPayload.deeplink }
        }

        // Inject the last notification id and the ids of all related payloads into the map.
        dataMap["extra_notification_id"] = payloads.last().notificationId
        dataMap["related_ids"] = payloads.map { it.notificationId }.toTypedArray()
        dataMap["related_correlation_ids"] = payloads.map { it.pingCorrelationId }.toTypedArray()

        return dataMap
    }

    override fun toString() = "SubGroup: " + subGroupKey + ", " + super.toString()
}
