/*
 * Returns the names of mandatory payload fields that are empty, always in the order
 * notificationId, channelId, contentText, deeplink, type; an empty list means none are missing.
 */
@file:JvmName("WixNotificationPayloadKt")

package com.alrolio.notifications.storage.models

import java.util.ArrayList

internal fun WixNotificationPayload.getMissingMandatoryFields(): List<String> {
    val res = ArrayList<String>(0)
    if (notificationId.isEmpty()) {
        res.add("notificationId")
    }
    if (channelId.isEmpty()) {
        res.add("channelId")
    }
    if (contentText.isEmpty()) {
        res.add("contentText")
    }
    if (deeplink.isEmpty()) {
        res.add("deeplink")
    }
    if (type.isEmpty()) {
        res.add("type")
    }
    return res
}
