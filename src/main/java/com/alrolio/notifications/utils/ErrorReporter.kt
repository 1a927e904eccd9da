/*
 * Sends notification-handling errors to Sentry. reportError puts the payload, error text and
 * subject into a map and adds Glide root causes when present. It then logs that map as JSON and
 * captures it inside a new exception. The constants name the kind of failure a caller reports as
 * the subject.
 */
package com.alrolio.notifications.utils

import com.bumptech.glide.load.engine.GlideException
import com.alrolio.utilities.WixGson
import io.sentry.Sentry

object ErrorReporter {

    fun reportError(
        error: String,
        payload: String,
        subject: String,
        exception: Exception,
        missingFields: List<String> = emptyList()
    ) {

        val map = mutableMapOf(
            "payload" to payload,
            "error" to error,
            "subject" to subject,
        )

        // Glide keeps the underlying failures in its root causes. Their texts are joined with no
        // separator, and a null cause adds nothing.
        if (exception is GlideException) {
            val rootCauses = exception.rootCauses.fold(StringBuilder()) { acc, throwable ->
                acc.append(throwable?.toString() ?: "")
            }.toString()
            map["extraCauses"] = rootCauses
        }

        val details = WixGson.gson.toJson(map)
        logNotification("Sending error report to Sentry, details: $details")
        // Report the error to Sentry
        try {
            // Format the error details as JSON for Sentry
            val errorDetails = WixGson.gson.toJson(map)
            // Sentry receives a new Exception whose message carries only the JSON details, not the
            // passed exception. Anything thrown while capturing is swallowed here, so it does not
            // reach the caller.
            Sentry.captureException(Exception("Error parsing notification details:$errorDetails"))
        } catch (ex: Exception) {
        }
    }

    const val PN_PARSE_SUBJECT = "PushNotificationParseError"
    const val MISSING_FIELDS_SUBJECT = "MissingFieldsError"

    const val NOTIFY_NEW_NOTIFICATION_SUBJECT = "NotifyNewNotificationError"
    const val NOTIFICATION_RECEIVE_SUBJECT = "NotificationReceiveError"
    const val SEND_BI_SUBJECT = "SendBiError"

    const val PN_ICON_GET_SUBJECT = "PushNotificationIconGetError"
    const val PN_SUBGROUP_ICON_GET_SUBJECT = "PushNotificationSubgroupIconGetError"
}
