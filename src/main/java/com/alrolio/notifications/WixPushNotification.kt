/*
 * Wraps a received push so that display and reporting go through WixNotificationManager. The
 * bundle is parsed into a WixNotificationPayload once, at construction. onReceived runs the
 * checks, calls the base display only when all of them pass, and then sends one received report
 * carrying the reason the notification was not shown. onOpened reports opens. postNotification
 * hands display to the manager unless the app is visible.
 */
package com.alrolio.notifications

import android.content.Context
import android.os.Bundle
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.storage.models.getMissingMandatoryFields
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.logNotification
import com.alrolio.reactnativenotifications.core.AppLaunchHelper
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade
import com.alrolio.reactnativenotifications.core.JsIOHelper
import com.alrolio.reactnativenotifications.core.notification.PushNotification
import com.alrolio.reactnativenotifications.core.notification.PushNotificationProps

class WixPushNotification(
    context: Context?,
    private val bundle: Bundle?,
    appLifecycleFacade: AppLifecycleFacade?,
    jsIoHelper: JsIOHelper?
) : PushNotification(context, bundle, appLifecycleFacade, AppLaunchHelper(), jsIoHelper) {
    companion object {
        const val TAG = "WixPushNotification"
    }

    private val wixNotificationManager: WixNotificationManager = WixNotificationManager.getInstance()
    /**
     * Catching here keeps a malformed bundle from failing construction. EMPTY_INVALID_PAYLOAD then
     * goes through onReceived like any other payload.
     */
    private val wixNotificationPayload: WixNotificationPayload = try {
        WixNotificationPayload.createFromBundle(bundle ?: Bundle())
    } catch (e: Exception) {
        WixNotificationPayload.EMPTY_INVALID_PAYLOAD
    }

    override fun onReceived() {
        prepareLooperBeforeHandlingNotificationDueToRnBugInDebug()

        // These defaults describe a showable notification. If a check throws, the checks after it
        // keep their defaults, so the display branch below can still run.
        var silent = false
        var validNotification = true
        var inAppNotificationEnabled = true
        var channelIsBlocked = false
        var error: String? = null
        try {
            silent = wixNotificationPayload.isSilent
            validNotification = wixNotificationManager.notificationIsValid(wixNotificationPayload)
            inAppNotificationEnabled = wixNotificationManager.areNotificationsEnabled()
            channelIsBlocked = wixNotificationManager.isChannelBlocked(wixNotificationPayload)
        } catch (e: Exception) {
            // we won't be able to display the notification
            error = "Some error in the code"
            ErrorReporter.reportError(e.toString(), wixNotificationPayload.toString(), "NotificationReceiveError", e)
        }

        // The reasons are tested in a fixed order. For example, a silent notification that is also
        // invalid is reported only as silent, and no MissingFieldsError is sent.
        if (!silent && validNotification && inAppNotificationEnabled && !channelIsBlocked) {
            try {
                // showing the notifications
                super.onReceived()
            } catch (e: Exception) {
                error = "Some error in the code"
                ErrorReporter.reportError(
                    e.toString(),
                    wixNotificationPayload.toString(),
                    "PushNotificationParseError",
                    e
                )
            }
        } else if (silent) {
            error = "Silent notification"
        } else if (!validNotification) {
            error = "Invalid payload-missing mandatory fields"
            ErrorReporter.reportError(
                error,
                wixNotificationPayload.toString(),
                "MissingFieldsError",
                Exception(),
                wixNotificationPayload.getMissingMandatoryFields()
            )
        } else if (!inAppNotificationEnabled) {
            error = "Push notifications are not enabled"
        } else if (channelIsBlocked) {
            error = "Android category is blocked"
        }

        try {
            // This report runs on every path. error is null only when no check threw, all checks
            // passed and display did not throw. A failure here is reported rather than thrown to
            // the caller.
            wixNotificationManager.sendBiNotificationReceived(
                wixNotificationPayload,
                inAppNotificationEnabled,
                channelIsBlocked,
                error
            )
        } catch (e: Exception) {
            ErrorReporter.reportError(e.toString(), wixNotificationPayload.toString(), "SendBiError", e)
        }
    }

    private fun prepareLooperBeforeHandlingNotificationDueToRnBugInDebug() {
    }

    override fun onOpened() {
        logNotification("Notification opened!")
        digestNotification()

        // isGroup defaults to false, and the id in the extra_notification_id extra takes
        // precedence over the payload's own id.
        val isGroup = bundle?.getBoolean("isGroup", false) ?: false
        val notificationId = bundle?.getString("extra_notification_id")
            ?: wixNotificationPayload.notificationId
        wixNotificationManager.notificationOpened(notificationId, isGroup)
    }

    override fun postNotification(integer: Int?): Int {
        // Returns -1 and posts nothing while the app is visible. Otherwise the manager is handed
        // the payload and 0 is returned. The integer argument is not used.
        return if (mAppLifecycleFacade.isAppVisible) {
            logNotification("Ignoring a push notification since app is visible")
            -1
        } else {
            wixNotificationManager.notifyWithNewNotification(wixNotificationPayload)
            0
        }
    }

    override fun createProps(bundle: Bundle?): PushNotificationProps {
        // A null bundle becomes an empty one, so the props always wrap a Bundle.
        return WixPushNotificationProps(bundle ?: Bundle())
    }

    /**
     * The cast expects mNotificationProps to be the WixPushNotificationProps built by createProps.
     * Any other props type throws ClassCastException.
     */
    fun getProps(): WixPushNotificationProps = mNotificationProps as WixPushNotificationProps
}
