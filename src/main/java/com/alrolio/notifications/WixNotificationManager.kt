/*
 * Keeps a process-wide singleton that stores incoming notification payloads through a
 * storage-actions object, groups them and posts them as system notifications. It also answers
 * permission and channel queries and sends analytics requests. initialize must run once before the
 * other members, because it fills the lateinit channel manager, NotificationManagerCompat, storage
 * actions and context. Storage changes and reposting run as coroutines on one IO scope. Each pass
 * reads the full stored list, groups it by groupKey, keeps the newest groups, caps notifications
 * per group, optionally cancels the ones that fall out of view, and posts the rest under string
 * tags with numeric id 0.
 */
package com.alrolio.notifications

import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.alrolio.notifications.channels.BaseChannelsManager
import com.alrolio.notifications.channels.NotificationChannelsManager
import com.alrolio.notifications.creators.SystemNotificationCreator
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.storage.actions.BaseNotificationStorageActions
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.storage.models.getMissingMandatoryFields
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.logNotification
import com.alrolio.notifications.utils.sendBiRequest
import com.alrolio.utilities.SingletonHolder

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WixNotificationManager private constructor() {

    /**
     * Provides the shared instance; getInstance() in sendBiNotificationReceived comes from this
     * holder.
     */
    companion object : SingletonHolder<WixNotificationManager>(::WixNotificationManager)

    private lateinit var notificationChannelsManager: BaseChannelsManager
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var notificationStorageActions: BaseNotificationStorageActions
    private lateinit var context: Context

    /**
     * Volatile so a coroutine on an IO thread sees the flag set by initialize; only this class can
     * change it.
     */
    @Volatile var initialized = false
        private set
    /**
     * False until the first notifyWithNewNotification after the instance is created; it decides
     * whether that first call reposts every group.
     */
    @Volatile private var isInitialNotificationsNotified = false

    /**
     * SupervisorJob keeps one failed launched job from cancelling the scope, so later launches
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var token = ""
    private var userId = ""

    /**
     * Builds a map with one entry per channel reported by the channel manager, renaming its
     * boolean fields, plus a "main" entry for the app-wide switch. Called before initialize, it
     * fails on the uninitialized lateinit channel manager.
     */
    fun getDetailedPushPermissionState(): ReadableMap? {
        val jsonObj = WritableNativeMap()

        notificationChannelsManager.getChannelsDetailedPermission()?.let {
            it.entryIterator?.let { it1 ->
                while (it1.hasNext()) {
                    val (key, value) = it1.next()

                    val channel = value as ReadableNativeMap
                    val channelModel = WritableNativeMap()
                    val otherModel = WritableNativeMap()
                    // userSetSound is only read on API level R or higher; on older devices "other"
                    // stays an empty map.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        otherModel.putBoolean("user_set_sound", channel.getBoolean("userSetSound"))
                    }

                    channelModel.putMap("other", otherModel)
                    channelModel.putBoolean("lock_screen", channel.getBoolean("lockScreen"))
                    channelModel.putBoolean("badges", channel.getBoolean("badge"))
                    channelModel.putBoolean("banner", channel.getBoolean("alert"))
                    channelModel.putBoolean("sounds", channel.getBoolean("sound"))
                    channelModel.putBoolean("allow_notifications", channel.getBoolean("isAllowed"))
                    jsonObj.putMap(key, channelModel);
                }
            }
        }

        val main = WritableNativeMap()

        // Written after the loop, so a channel whose key is "main" would be replaced by this
        // entry.
        main.putBoolean("allow_notifications", areNotificationsEnabled())
        jsonObj.putMap("main", main);

        return jsonObj
    }

    /**
     * Throws on a second call. initialized is set last, so a failure while creating channels
     * leaves the manager uninitialized.
     */
    fun initialize(context: Context, notificationStorageActions: BaseNotificationStorageActions) {
        if (initialized) {
            throw RuntimeException("${WixNotificationManager::class.simpleName} is already initialized!!")
        }
        else {
            this.context = context
            this.notificationStorageActions = notificationStorageActions
            notificationChannelsManager = NotificationChannelsManager.getInstance(context) as BaseChannelsManager
            notificationChannelsManager.createChannels()
            notificationManager = NotificationManagerCompat.from(context)
            initialized = true
        }
    }

    /**
     * A null argument keeps the previously stored user id instead of clearing it.
     */
    fun setUserIdOnRegister(userId: String?) {
        if (userId != null) {
            this.userId = userId
        }
    }

    /**
     * Runs asynchronously; exceptions inside the coroutine are reported, not thrown to the caller.
     * The assert runs first, so an uninitialized manager throws synchronously.
     */
    fun notifyWithNewNotification(newNotification: WixNotificationPayload) {
        assertInitialized()
        scope.launch {
            try {
                // The first call reposts all groups, which restores what storage holds. Later
                // calls redraw only the new payload's group and cancel notifications that were
                // pushed out.
                val showAllNotifications = !isInitialNotificationsNotified
                logNotification("WixNotificationManager: notifyWithNewNotification: showAllNotifications = $showAllNotifications")
                isInitialNotificationsNotified = true
                // The payload is stored before reposting, because createNotificationsAndNotify
                // reads everything back from storage.
                notificationStorageActions.onNewNotificationReceived(newNotification)
                if (showAllNotifications) {
                    createNotificationsAndNotify()
                } else {
                    createNotificationsAndNotify(groupKey = newNotification.groupKey, cancelOld = true)
                }
            } catch (e: Exception) {
                ErrorReporter.reportError(
                    error = "error trying to show notification, error: $e",
                    payload = newNotification.toString(),
                    subject = "NotifyNewNotificationError",
                    exception = e
                )
            }
        }
    }

    fun setNotificationChannels(input: ReadableArray) {
        notificationChannelsManager.createChannelsDynamically(input)
    }

    /**
     * Group order comes only from the sort, ascending by each group's createdAt, so the newest
     * groups end up at the end of the list.
     */
    private fun getSortedGroups(allNotifications: List<WixNotificationPayload>) = allNotifications
            .groupBy { it.groupKey }
            .map { NotificationsGroup(it.value) } // convert the map to group model
            .sortedBy { it.createdAt } // sort the list of groups by createdAt

    fun sendBiPermissionStateChanged(category: String, newStatus: Boolean){
        val detailedPushPermissionState = getDetailedPushPermissionState()
        // Drops the first 13 and the last 2 characters of the map's string form and sends the rest
        // as a plain string.
        val pushPermissionDetailed =detailedPushPermissionState.toString().substring(
            13, detailedPushPermissionState.toString().length-2)
        val data = JsonObject().apply {
            addProperty("category", category)
            addProperty("newStatus", newStatus)
            addProperty("uuid", userId)
            addProperty("pushPermissionDetailed", pushPermissionDetailed)
        }

        sendBiRequest(url = "https://apps.vendor.example/_api/ping/legacy-feed/permission-state-changed", jsonBodyFromNotificationProps = data)
    }

    /**
     * Nothing is redrawn or reported when storage returns no canceled payloads. Otherwise the
     * affected group is redrawn with isCanceled set.
     */
    fun cancelNotification(notificationId: String, groupKey: String) {
        scope.launch {
            val canceledNotifications = notificationStorageActions.onNotificationCanceled(notificationId)
            if (canceledNotifications.isNotEmpty()) {
                createNotificationsAndNotify(isCanceled = true, groupKey = groupKey)
                sendBiCanceledNotifications(canceledNotifications)
            }
        }
    }

    fun cancelSubGroupNotification(subGroupKey: String, groupKey: String){
        scope.launch {
            val canceledNotifications = notificationStorageActions.onNotificationSubGroupCanceled(subGroupKey, groupKey)
            if (canceledNotifications.isNotEmpty()) {
                createNotificationsAndNotify(isCanceled = true, groupKey = groupKey)
                sendBiCanceledNotifications(canceledNotifications)
            }
        }
    }

    /**
     * Unlike the other cancel paths, the group is not redrawn here. The analytics call is skipped
     * for an empty list inside sendBiCanceledNotifications.
     */
    fun cancelGroupNotification(groupKey: String) {
        scope.launch {
            val canceledNotifications = notificationStorageActions.onNotificationGroupCanceled(groupKey)
            sendBiCanceledNotifications(canceledNotifications)
        }
    }

    fun notificationOpened(notificationId: String, group: Boolean) {
        scope.launch {
            notificationStorageActions.onNotificationOpened(notificationId, group)
        }
    }

    fun removeAllNotifications() {
        scope.launch {
            notificationStorageActions.clear()
        }
    }

    fun notificationIsValid(wixNotificationPayload: WixNotificationPayload): Boolean {
        return wixNotificationPayload.getMissingMandatoryFields().isEmpty()
    }

    fun areNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    fun isChannelBlocked(wixNotificationPayload: WixNotificationPayload): Boolean {
        var isChannelBlocked = false

        // An empty channelId counts as not blocked without asking the channel manager.
        if (wixNotificationPayload.channelId.isNotEmpty())
            isChannelBlocked = notificationChannelsManager.isChannelBlocked(wixNotificationPayload.channelId, wixNotificationPayload.sound)


        return isChannelBlocked
    }

    private suspend fun createNotificationsAndNotify(isCanceled: Boolean = false, groupKey: String? = null, cancelOld: Boolean = false) {
        val allNotifications = notificationStorageActions.getAllNotifications()
        // Returning on an empty list also prevents a division by zero in the per-group limit
        // below.
        if (allNotifications.isEmpty()) return

        var sortedGroups = getSortedGroups(allNotifications)

        // only the newest groups are shown; the one just before them is the overflow group
        var overFlowGroup: NotificationsGroup? = null
        val maxGroups = 6
        // Example with 9 groups: the overflow group is index 9 - 7 = 2 and the kept groups are
        // indexes 3 to 8. With 7 or fewer groups there is no overflow group.
        if (sortedGroups.size > maxGroups) {
            overFlowGroup = sortedGroups[sortedGroups.size - (maxGroups+1)]
            sortedGroups = sortedGroups.subList(sortedGroups.size - maxGroups, sortedGroups.size)
        }

        // Integer division shares a total of 24 slots, one per group for its summary. With 6
        // groups, (24 - 6) / 6 = 3 per group. With 2 groups, 22 / 2 = 11, capped to 8.
        val maxNotificationPerGroup = min(
                (24 - sortedGroups.size) / sortedGroups.size,
                8
        )

        // Cancels use the same string tag and id 0 that notify uses, so they remove the exact
        // posted notifications. When an overflow group exists, only that group is cancelled, along
        // with its summary.
        if (cancelOld) {
            if (overFlowGroup != null) {
                logNotification("WixNotificationManager: cancel ${overFlowGroup.name}")
                overFlowGroup.notifications.forEach {
                    notificationManager.cancel(it.notificationId,0)
                }
                notificationManager.cancel(overFlowGroup.summaryKey,0)
            }
            else {
                sortedGroups.forEach { group ->
                    if (group.notifications.size > maxNotificationPerGroup) {
                        // At most two entries past the limit are cancelled. With a limit of 3 and
                        // 7 notifications, indexes 3 and 4 go; later ones are left as they are.
                        group.notifications.subList(maxNotificationPerGroup, min(group.notifications.size, maxNotificationPerGroup + 2)).forEach {
                            logNotification("WixNotificationManager: cancel ${it.notificationId}")
                            notificationManager.cancel(it.notificationId, 0)
                        }
                    }
                }
            }
        }

        // A groupKey that is not among the kept newest groups leaves the list empty, so nothing is
        // posted.
        val allGroupsParams = when (groupKey) {
            null -> sortedGroups
            else -> sortedGroups.filter { it.key == groupKey }
        }

        val newAndroidNotifications = SystemNotificationCreator.createNotificationsWithGrouping(context, allGroupsParams, isCanceled, maxNotificationPerGroup, notificationChannelsManager)
        newAndroidNotifications.forEach { (id, notification) ->
            logNotification("WixNotificationManager: Notify $id at ${notification?.`when`}, sort key ${notification?.sortKey} ")
            // The creator's id becomes the notification tag and the numeric id is always 0, so
            // posting again under the same tag replaces the shown notification.
            notificationManager.notify(id, 0, notification!!)
        }
    }

    fun sendBiNotificationReceived(wixNotificationPayload: WixNotificationPayload, pushApproved: Boolean, isMuted: Boolean, reason: String? = null) {
        val data = JsonObject().apply {
            addProperty("notificationId", wixNotificationPayload.notificationId)
            addProperty("link", wixNotificationPayload.deeplink)
            addProperty("pushApproved", pushApproved)
            addProperty("isMuted", isMuted)
            // A non-null reason marks the notification as not displayed.
            addProperty("isDisplayed", reason == null)
            addProperty("reason", reason)
            addProperty("metaSiteId", wixNotificationPayload.getExtraDataValueByKey("metaSiteId"))

            // The device token is added only when it is non-empty.
            if (WixNotificationManager.getInstance().token.isNotEmpty())
                addProperty("deviceToken", WixNotificationManager.getInstance().token)
        }

        sendBiRequest(url = "https://apps.vendor.example/_serverless/ping-serverless/report-android-notification-received", jsonBodyFromNotificationProps = data)
    }

    /**
     * The first payload's id and metaSiteId stand for the whole batch, and every id goes into
     * groupedNotificationsIds. An empty list sends nothing.
     */
    private fun sendBiCanceledNotifications(notifications: List<WixNotificationPayload>) {
        if (notifications.isNotEmpty()) {
            val data = JsonObject().apply {
                addProperty("notificationId", notifications[0].notificationId)
                add("groupedNotificationsIds", JsonArray().apply { notifications.map { notification -> notification.notificationId }.forEach { add(it) } });
                addProperty("metaSiteId", notifications[0].getExtraDataValueByKey("metaSiteId"))
            }

            sendBiRequest(url = "https://apps.vendor.example/_serverless/ping-serverless/report-android-notification-dismissed", jsonBodyFromNotificationProps = data)
        }
    }

    /**
     * Only notifyWithNewNotification checks this. Other members hit the uninitialized lateinit
     * fields instead.
     */
    private fun assertInitialized() {
        if (!initialized){
            throw RuntimeException("Wix Notification Manager is not initialize, call WixNotificationManager.getInstance(cxt).initialize()")
        }
    }
}
