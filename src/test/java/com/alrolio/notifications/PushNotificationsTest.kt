package com.alrolio.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.alrolio.MainActivity
import com.alrolio.notifications.NotificationsTestSupport.Companion.payload
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pushes handed to the app as the push service would: received, stored, shown, opened, deleted, cleared. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    private val t = NotificationsTestSupport()

    private fun receive(vararg bundles: android.os.Bundle) {
        bundles.forEach { t.push(it) }
        t.await("rows") { t.rows().size == bundles.size }
    }

    @Test
    fun receivedPushIsStoredAndPostedAsAGroupWithSummary() {
        receive(payload("n1", sentTime = 1000), payload("n2", sentTime = 2000))
        assertEquals(listOf("n1", "n2"), t.rows().map { it.notificationId })
        t.await("posts") { t.posted().size == 3 }
        val posted = t.posted()
        assertEquals(setOf("n1", "n2", "g_summary"), posted.keys)
        assertTrue(posted.getValue("g_summary").flags and Notification.FLAG_GROUP_SUMMARY != 0)
        assertEquals("g", posted.getValue("n1").group)
        assertEquals("notificationchannelid_general_80720", posted.getValue("n1").channelId)
        assertEquals("title n2", posted.getValue("n2").extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        t.await("BI") { t.biTo("report-android-notification-received").size == 2 }
        // the two reports are posted concurrently, in either order
        val bi = t.biTo("report-android-notification-received").sortedBy { it.getString("notificationId") }
        assertEquals(listOf("n1", "n2"), bi.map { it.getString("notificationId") })
        assertTrue(bi.all { it.getBoolean("isDisplayed") })
    }

    @Test
    fun pushWhileAnActivityIsInFrontIsNeitherStoredNorPosted() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        t.push(payload("n1"))
        t.await("BI") { t.biTo("report-android-notification-received").size == 1 }
        Thread.sleep(200)
        assertTrue(t.rows().isEmpty())
        assertTrue(t.posted().isEmpty())
    }

    @Test
    fun silentInvalidAndBlockedPushesAreReportedWithTheirReasonAndNotShown() {
        t.push(payload("s1", extra = arrayOf("type" to "silent")))
        t.push(payload("i1", extra = arrayOf("contentText" to "")))
        t.notificationManager.createNotificationChannel(t.notificationManager.getNotificationChannel("notificationchannelid_general_80720").apply { importance = NotificationManager.IMPORTANCE_NONE })
        t.push(payload("b1"))
        t.await("BI") { t.biTo("report-android-notification-received").size == 3 }
        val reasons = t.biTo("report-android-notification-received").associate { it.getString("notificationId") to it.getString("reason") }
        assertEquals(mapOf("s1" to "Silent notification", "i1" to "Invalid payload-missing mandatory fields", "b1" to "Android category is blocked"), reasons)
        assertTrue(t.biTo("report-android-notification-received").none { it.getBoolean("isDisplayed") })
        assertTrue(t.rows().isEmpty())
        assertTrue(t.posted().isEmpty())
    }

    @Test
    fun openingASingleRemovesItsRowAndOpeningTheSummaryRemovesTheGroup() {
        receive(payload("n1", sentTime = 1000), payload("n2", sentTime = 2000), payload("x1", group = "other", sentTime = 3000))
        t.await("posts") { t.posted().keys.containsAll(listOf("g_summary", "x1")) }
        fun open(tag: String) {
            val extras = shadowOf(t.posted().getValue(tag).contentIntent).savedIntent.getBundleExtra("pushNotification")!!
            t.app.getPushNotification(t.app, extras).onOpened()
        }
        open("x1")
        t.await("x1 deleted") { t.rows().none { it.notificationId == "x1" } }
        assertEquals(listOf("n1", "n2"), t.rows().map { it.notificationId })
        open("g_summary")
        t.await("group deleted") { t.rows().isEmpty() }
    }

    @Test
    fun deleteActionsRemoveTheRowsAndReportTheDismissal() {
        receive(payload("n1", sentTime = 1000), payload("s1", subGroup = "chat", sentTime = 2000), payload("s2", subGroup = "chat", sentTime = 3000), payload("x1", group = "other", sentTime = 4000))
        t.await("all posted") { t.posted().keys.containsAll(listOf("g_chat", "g_summary", "x1")) }
        fun delete(tag: String) {
            val intent: Intent = shadowOf(t.posted().getValue(tag).deleteIntent).savedIntent
            NotificationBroadcastReceiver().onReceive(t.app, intent)
        }
        delete("g_chat")
        t.await("subgroup deleted") { t.rows().map { it.notificationId } == listOf("n1", "x1") }
        delete("x1")
        t.await("single deleted") { t.rows().map { it.notificationId } == listOf("n1") }
        delete("g_summary")
        t.await("group deleted") { t.rows().isEmpty() }
        t.await("BI") { t.biTo("report-android-notification-dismissed").size == 3 }
        val dismissed = t.biTo("report-android-notification-dismissed").map { it.getJSONArray("groupedNotificationsIds").toString() }
        // the reports are posted asynchronously, in any order
        assertEquals(setOf("[\"s1\",\"s2\"]", "[\"x1\"]", "[\"n1\"]"), dismissed.toSet())
    }

    @Test
    fun blockStateBroadcastsReportThePermissionState() {
        NotificationBroadcastReceiver().onReceive(t.app, Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED).putExtra(NotificationManager.EXTRA_BLOCKED_STATE, true))
        NotificationBroadcastReceiver().onReceive(t.app, Intent(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED)
            .putExtra(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, "notificationchannelid_chat_80720").putExtra(NotificationManager.EXTRA_BLOCKED_STATE, false))
        t.await("BI") { t.biTo("permission-state-changed").size == 2 }
        // posted asynchronously: the app's report first, whichever arrived first
        val (app, channel) = t.biTo("permission-state-changed").sortedBy { it.getString("category") != "main" }
        assertEquals("main", app.getString("category"))
        assertTrue(app.getBoolean("newStatus"))
        assertEquals("notificationchannelid_chat_80720", channel.getString("category"))
        assertFalse(channel.getBoolean("newStatus"))
        // the detailed state as JSON, without the map's "{ NativeMap: " wrapping
        val detailed = JSONObject(app.getString("pushPermissionDetailed"))
        assertTrue(detailed.getJSONObject("notificationchannelid_chat").getBoolean("allow_notifications"))
        assertEquals(setOf("notificationchannelid_general", "notificationchannelid_chat", "notificationchannelid_transaction", "main"), detailed.keys().asSequence().toSet())
    }

    @Test
    fun clearRequestEmptiesTheTableAndTheDrawer() {
        receive(payload("n1"), payload("x1", group = "other"))
        t.await("posts") { t.posted().size == 2 }
        t.app.getPushNotificationsDrawer(t.app).onAllNotificationsClearRequest()
        assertTrue(t.posted().isEmpty())
        t.await("table empty") { t.rows().isEmpty() }
    }
}
