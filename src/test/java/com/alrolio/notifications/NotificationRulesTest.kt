package com.alrolio.notifications

import android.app.Notification
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.alrolio.notifications.NotificationsTestSupport.Companion.payload
import com.alrolio.notifications.channels.NotificationChannelsManager
import com.alrolio.notifications.creators.NotificationStyleCreator
import com.alrolio.notifications.creators.NotificationStyleSubGroupsOnlyException
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.models.SingleNotification
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.storage.models.getMissingMandatoryFields
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.utilities.WixGson
import io.sentry.Sentry
import org.json.JSONObject
import com.facebook.react.bridge.Arguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the push pipeline rests on: parsing, grouping caps, styles and channels. */
@RunWith(RobolectricTestRunner::class)
class NotificationRulesTest {
    private val t = NotificationsTestSupport()

    private fun parse(json: String): WixNotificationPayload = WixGson.gson.fromJson(json, WixNotificationPayload::class.java)

    private fun parsed(id: String, subGroup: String = "", sentTime: Long = 1, extra: Array<Pair<String, Any?>> = emptyArray()) =
        WixNotificationPayload.createFromBundle(payload(id, subGroup = subGroup, sentTime = sentTime, extra = extra))

    @Test
    fun payloadKeysFillTheirFieldsAndMissingMandatoryFieldsAreNamed() {
        val p = parse("""{"notificationId":"1","groupName":"G","contentTitle":"T","contentText":"B","google.sent_time":42,"link":"l","metaSiteId":"m","other":"o"}""")
        assertEquals(listOf("G", "T", "B", 42L, "normal"), listOf(p.groupName, p.contentTitle, p.contentText, p.sentTime, p.type))
        assertEquals(mapOf("link" to "l", "metaSiteId" to "m"), WixGson.gson.fromJson(p.extraMetaData, Map::class.java))
        assertEquals("m", p.getExtraDataValueByKey("metaSiteId"))
        assertEquals(listOf("channelId", "deeplink"), p.getMissingMandatoryFields())
        assertTrue(System.currentTimeMillis() - parse("{}").sentTime < 60_000)
        assertEquals(5, WixNotificationPayload.EMPTY_INVALID_PAYLOAD.getMissingMandatoryFields().size)
        assertTrue(parsed("s", extra = arrayOf("type" to "silent")).isSilent)
    }

    private fun pushAndWait(id: String, group: String, sentTime: Long) {
        t.push(payload(id, group = group, sentTime = sentTime))
        t.await("$id posted") { id in t.posted() }
    }

    @Test
    fun sixGroupsShowThreeEachAndASeventhPushesOutTheOldest() {
        (0 until 5).forEach { pushAndWait("a$it", "k$it", 100L + it) }
        (0 until 5).forEach { pushAndWait("b$it", "k5", 200L + it) }
        // (24 - 6) / 6 = 3 a group: the two oldest of k5 are taken down
        t.await("k5 trimmed") { t.posted().keys.count { it.startsWith("b") } == 3 }
        assertEquals(setOf("b4", "b3", "b2"), t.posted().keys.filter { it.startsWith("b") }.toSet())
        assertTrue(t.posted().getValue("k5_summary").flags and Notification.FLAG_GROUP_SUMMARY != 0)
        pushAndWait("c0", "k6", 300)
        t.await("k0 taken down") { "a0" !in t.posted() }
        assertEquals(11, t.rows().size)
        assertEquals(listOf("a1", "a2", "a3", "a4"), t.posted().keys.filter { it.startsWith("a") }.sorted())
    }

    @Test
    fun subgroupTitlesCountTheirItemsAndInboxLinesStopAtFive() {
        val items = (1..7).map { parsed("s$it", subGroup = "chat", sentTime = it.toLong(), extra = arrayOf("subGroupTitle" to "{notificationsCount} new", "style" to "InboxStyle")) }
        val subGroup = NotificationsSubGroup(items)
        assertEquals("7 new", subGroup.notificationTitle)
        assertEquals("g_chat", subGroup.notificationId)
        val inbox = NotificationStyleCreator.createStyle(t.app, subGroup) as NotificationCompat.InboxStyle
        val n = NotificationCompat.Builder(t.app, "c").setStyle(inbox).build()
        val lines = n.extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES)!!.map { it.toString() }
        assertEquals(listOf("text s3", "text s4", "text s5", "text s6", "text s7", "+2"), lines)
        assertEquals("Group g", n.extras.getCharSequence(NotificationCompat.EXTRA_SUMMARY_TEXT).toString())

        val messaging = NotificationStyleCreator.createStyle(t.app, subGroup, 0, "MessagingStyle") as NotificationCompat.MessagingStyle
        assertEquals(5, messaging.messages.size)
        assertNull(messaging.conversationTitle)

        val big = NotificationStyleCreator.createStyle(t.app, NotificationsSubGroup(items.take(5)), 1, "BigTextStyle")
        val bigText = NotificationCompat.Builder(t.app, "c").setStyle(big).build().extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString()
        assertEquals("text s3\ntext s4\ntext s5\n+2", bigText)

        assertThrowsSubGroupsOnly { NotificationStyleCreator.createStyle(t.app, SingleNotification(items[0]), 1, "InboxStyle") }
        val group = NotificationsGroup(items + parsed("single", sentTime = 9))
        assertEquals(2, group.notifications.size)
        assertEquals(true, group.dataMap["isGroup"])
        assertEquals("single", group.dataMap["notificationId"])
    }

    private fun assertThrowsSubGroupsOnly(block: () -> Unit) {
        try {
            block()
        } catch (e: NotificationStyleSubGroupsOnlyException) {
            return
        }
        throw AssertionError("no NotificationStyleSubGroupsOnlyException")
    }

    @Test
    fun channelsAreCreatedWithSoundsThenReplacedByTheDynamicList() {
        val nm = t.notificationManager
        assertEquals(setOf("notificationchannelid_general_80720", "notificationchannelid_chat_80720", "notificationchannelid_transaction_80720"), nm.notificationChannels.map { it.id }.toSet())
        assertEquals("android.resource://com.alrolio/raw/chat", nm.getNotificationChannel("notificationchannelid_chat_80720").sound.toString())

        WixNotificationManager.getInstance().setNotificationChannels(Arguments.makeNativeArray(listOf(
            mapOf("id" to "orders", "name" to "", "description" to "New orders"),
            mapOf("id" to "orders", "name" to "dup", "description" to null),
            mapOf("id" to "notificationchannelid_general", "name" to "General", "description" to null)
        )))
        assertEquals(setOf("orders_general", "notificationchannelid_general_80720"), nm.notificationChannels.map { it.id }.toSet())
        assertEquals("orders", nm.getNotificationChannel("orders_general").name)
        assertEquals("General", nm.getNotificationChannel("notificationchannelid_general_80720").name)

        // a channel asked for on the fly is created; once blocked, it reads as blocked
        val promo = NotificationChannelsManager.getInstance(t.app).getByIdAndSound("promo_sales", "chat")!!
        assertEquals("promo_sales_chat", promo.systemChannelId)
        assertEquals("promo sales Chat", nm.getNotificationChannel("promo_sales_chat").name)
        nm.createNotificationChannel(nm.getNotificationChannel("promo_sales_chat").apply { importance = NotificationManager.IMPORTANCE_NONE })
        assertTrue(NotificationChannelsManager.getInstance(t.app).isChannelBlocked("promo_sales", "chat"))

        val state = WixNotificationManager.getInstance().getDetailedPushPermissionState()!!
        assertEquals(false, state.getMap("promo_sales_chat")!!.getBoolean("allow_notifications"))
        assertEquals(true, state.getMap("orders_general")!!.getBoolean("allow_notifications"))
        assertEquals(true, state.getMap("main")!!.getBoolean("allow_notifications"))
    }

    @Test
    fun errorReportsReachSentryWithTheirDetails() {
        val sent = mutableListOf<String>()
        // no event leaves: beforeSend keeps each one here and drops it
        Sentry.init { it.dsn = "https://key@sentry.invalid/1"; it.setBeforeSend { event, _ -> sent += event.throwable!!.message!!; null } }
        try {
            ErrorReporter.reportError("bad icon", "{\"id\":1}", ErrorReporter.PN_ICON_GET_SUBJECT, Exception("x"))
        } finally {
            Sentry.close()
        }
        val details = JSONObject(sent.single().substringAfter("Error parsing notification details:"))
        assertEquals(listOf("{\"id\":1}", "bad icon", "PushNotificationIconGetError"), listOf(details.getString("payload"), details.getString("error"), details.getString("subject")))
    }
}
