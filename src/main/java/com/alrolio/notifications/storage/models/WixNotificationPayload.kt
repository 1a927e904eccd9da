/*
 * One push notification as flat string fields plus a send time. Payloads sort by sentTime but are
 * equal and hash by notificationId alone. createFromBundle fills fields by name by turning a
 * Bundle into JSON and reading that JSON back as this class. toString prints JSON with data
 * blanked.
 */
package com.alrolio.notifications.storage.models

import android.os.Bundle

import com.alrolio.utilities.WixGson

data class WixNotificationPayload(
    val notificationId: String,
    val pingCorrelationId: String,
    val groupKey: String,
    val groupName: String,
    val subGroupKey: String,
    val subGroupTitle: String,
    val style: String,
    val senderId: String,
    val contentTitle: String,
    val contentText: String,
    val contentTextMany: String,
    val sound: String,
    val icon: String,
    val deeplink: String,
    val groupDeeplink: String,
    val subGroupDeeplink: String,
    val data: String,
    val sentTime: Long,
    val channelId: String,
    val type: String,
    val extraMetaData: String
) : Comparable<WixNotificationPayload> {

    /**
     * Matches only the exact lowercase value "silent".
     */
    val isSilent get() = type == "silent"

    /**
     * Ordering disagrees with equals: two payloads with different ids and the same sentTime
     * compare as 0, so a sorted set keeps only one of them.
     */
    override fun compareTo(other: WixNotificationPayload) =
        sentTime.compareTo(other.sentTime)

    /**
     * Built once on first use; since every field is a val, the cached JSON never goes stale.
     */
    private val sparseStringDescription: String by lazy {
        WixGson.gson.toJson(copy(
            // The data field is left out of the description
            data = ""
        ))
    }

    override fun toString(): String {
        return sparseStringDescription
    }

    /**
     * Every field except notificationId is ignored, so two payloads with the same id but different
     * text are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WixNotificationPayload
        if (notificationId != other.notificationId) return false
        return true
    }

    override fun hashCode(): Int {
        return notificationId.hashCode()
    }

    /**
     * Parses extraMetaData as a JSON object on every call. A missing key gives null; a non-string
     * value, such as a number Gson reads as Double, fails the cast.
     */
    fun getExtraDataValueByKey(key: String): String? {
        val map = WixGson.gson.fromJson(extraMetaData, Map::class.java)
        return map[key] as String?
    }

    companion object {
        fun createFromBundle(bundle: Bundle) = WixGson.gson.fromJson(
            WixGson.gson.toJson(bundle),
            WixNotificationPayload::class.java
        )

        /**
         * All strings are empty and sentTime is 0, so all five mandatory-field checks report it.
         */
        val EMPTY_INVALID_PAYLOAD = WixNotificationPayload(
            notificationId = "",
            pingCorrelationId ="",
            groupKey = "",
            groupName = "",
            subGroupKey = "",
            subGroupTitle ="",
            style = "",
            senderId = "",
            contentTitle = "",
            contentText = "",
            contentTextMany = "",
            sound = "",
            icon = "",
            deeplink = "",
            groupDeeplink = "",
            subGroupDeeplink = "",
            data = "",
            sentTime = 0,
            channelId = "",
            type = "",
            extraMetaData = ""
        )
    }
}
