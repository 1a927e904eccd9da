/*
 * Turns a push notification's JSON object into a WixNotificationPayload for Gson. Each field is
 * read with the null-tolerant getters, so absent keys become defaults. extraMetaData is taken from
 * an explicit extraMetaData entry, or else built as a JSON string from the keys in EXTRA_KEYS. A
 * null element, type or context yields the shared EMPTY_INVALID_PAYLOAD instead of an exception.
 */
package com.alrolio.notifications.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.utilities.WixGson
import java.lang.reflect.Type
import java.util.Calendar

class NotificationPayloadDeserializer : JsonDeserializer<WixNotificationPayload> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): WixNotificationPayload {
        return if (element != null && type != null && context != null) {
            // asJsonObject throws if the element is an array or a primitive, because the null
            // checks above do not cover that case.
            element.asJsonObject.run {
                val extraMetaData = extractExtraMetadata(this)
                // JSON keys match the field names, except google.sent_time, which feeds sentTime
                // (the current time when missing). type defaults to "normal".
                WixNotificationPayload(
                notificationId = safeGetString("notificationId"),
                pingCorrelationId = safeGetString("pingCorrelationId"),
                groupKey = safeGetString("groupKey"),
                groupName = safeGetString("groupName"),
                subGroupKey = safeGetString("subGroupKey"),
                subGroupTitle = safeGetString("subGroupTitle"),
                style = safeGetString("style"),
                senderId = safeGetString("senderId"),
                contentTitle = safeGetString("contentTitle"),
                contentText = safeGetString("contentText"),
                contentTextMany = safeGetString("contentTextMany"),
                sound = safeGetString("sound"),
                icon = safeGetString("icon"),
                deeplink = safeGetString("deeplink"),
                groupDeeplink = safeGetString("groupDeeplink"),
                subGroupDeeplink = safeGetString("subGroupDeeplink"),
                data = safeGetString("data", EMPTY_JSON),
                sentTime = safeGetLong(
                    "google.sent_time",
                    Calendar.getInstance().timeInMillis
                ),
                channelId = safeGetString("channelId"),
                type = safeGetString("type", "normal"),
                extraMetaData = extraMetaData,
            )
            }
        } else {
            WixNotificationPayload.EMPTY_INVALID_PAYLOAD
        }
    }

    /**
     * For example, with no extraMetaData key, the input {"link":"a","metaSiteId":"b","title":"c"}
     * gives {"link":"a","metaSiteId":"b"}, because keys outside EXTRA_KEYS are dropped. An
     * extraMetaData entry wins outright, even when extra keys are also present.
     */
    private fun extractExtraMetadata(obj: JsonObject): String {
            return if (obj.has("extraMetaData")) {
                // The value is read with asString, so extraMetaData must be a JSON primitive. A
                // nested object here throws instead of being serialized.
                obj.safeGetString("extraMetaData", EMPTY_JSON)
            } else {
                val extras = JsonObject()
                EXTRA_KEYS.forEach { key ->
                    if (obj.has(key)) {
                        // The element is copied as-is, so values keep their JSON type and numbers
                        // stay numbers.
                        extras.add(key, obj.get(key))
                    }
                }
                WixGson.gson.toJson(extras)
            }
    }
}
