/*
 * Shared constants for payload parsing: the keys gathered into extraMetaData, and the text of an
 * empty JSON object used as a default.
 */
@file:JvmName("NotificationPayloadDeserializerKt")

package com.alrolio.notifications.utils

import com.google.gson.JsonObject
import com.alrolio.utilities.WixGson

private const val GOOGLE_SENT_TIME = "google.sent_time"

val EXTRA_KEYS = arrayOf(
    "link",
    "activityType",
    "correlationId",
    "metaSiteId",
    "google.message_id"
)

val EMPTY_JSON: String = WixGson.gson.toJson(JsonObject())
