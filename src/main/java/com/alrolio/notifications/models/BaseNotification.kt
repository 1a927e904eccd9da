/*
 * Wraps one stored payload as a notification, copying its fields into properties and ordering
 * instances by sent time. Subclasses may override the id, correlation id, title and text, and
 * getDataMap reads the overridable id and correlation id, so those overrides reach the map.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.utilities.WixGson

internal abstract class BaseNotification(protected val mainPayload: WixNotificationPayload) : Comparable<BaseNotification>, NotificationsBundleHolder {

    open val notificationId: String = mainPayload.notificationId
    open val pingCorrelationId: String = mainPayload.pingCorrelationId
    open val notificationTitle: String = mainPayload.contentTitle
    open val contentText: String = mainPayload.contentText

    val channelId: String = mainPayload.channelId
    val createdAt: Long = mainPayload.sentTime
    val groupKey: String = mainPayload.groupKey
    val groupName: String = mainPayload.groupName
    val style: String = mainPayload.style
    val icon: String = mainPayload.icon
    val sound: String = mainPayload.sound

    /**
     * Orders by sent time ascending, and equal times compare as zero.
     */
    override fun compareTo(other: BaseNotification) = createdAt.compareTo(other.createdAt)

    override fun toString(): String {
        val raw = WixGson.gson.toJson(mainPayload)
        return "mainPayload :$raw"
    }

    override fun getDataMap(): MutableMap<String, Any> {
        // An empty data string gives an empty map instead of being parsed.
        val map: MutableMap<String, Any> = if (mainPayload.data.isEmpty()) {
            mutableMapOf()
        } else {
            WixGson.gson.fromJson(mainPayload.data, Map::class.java) as MutableMap<String, Any>
        }
        val extraMetaData : Map<String, Any> = if (mainPayload.extraMetaData.isNotEmpty()) {
            WixGson.gson.fromJson(mainPayload.extraMetaData, Map::class.java) as Map<String, Any>
        } else {
            mutableMapOf()
        }

        // These keys overwrite any keys of the same name parsed from data.
        map["notificationId"] = notificationId
        map["pingCorrelationId"] = pingCorrelationId
        map["createdAt"] = createdAt.toString()
        map["link"] = mainPayload.deeplink
        // Extra metadata goes in last, so its keys override the ones above, including link.
        map.putAll(extraMetaData)
        return map
    }
}
