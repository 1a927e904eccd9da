package com.alrolio.notifications

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import com.alrolio.MainApplication
import com.alrolio.notifications.channels.NotificationChannelsManager
import com.alrolio.notifications.storage.db.WixNotificationsDB
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.utilities.SingleParamSingletonHolder
import com.alrolio.utilities.SingletonHolder
import com.facebook.react.modules.network.OkHttpClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A fresh start for each test: Robolectric keeps static singletons between tests, so they are
 * dropped and MainApplication.onCreate runs again on this test's application. BI POSTs are
 * answered here and recorded (url to JSON body), never sent.
 */
class NotificationsTestSupport {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val bi = mutableListOf<Pair<String, JSONObject>>()

    init {
        (WixNotificationsDB.Companion.let { holder ->
            field(SingleParamSingletonHolder::class.java).get(holder) as WixNotificationsDB?
        })?.close()
        field(SingleParamSingletonHolder::class.java).set(WixNotificationsDB.Companion, null)
        field(SingleParamSingletonHolder::class.java).set(NotificationChannelsManager.Companion, null)
        field(SingletonHolder::class.java).set(WixNotificationManager.Companion, null)
        app.onCreate()
        OkHttpClientProvider.setOkHttpClientFactory {
            OkHttpClient.Builder().addInterceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                synchronized(bi) { bi += chain.request().url.toString() to JSONObject(body) }
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()
        }
    }

    private fun field(holder: Class<*>) = holder.getDeclaredField("instance").apply { isAccessible = true }

    val notificationManager: NotificationManager get() = app.getSystemService(NotificationManager::class.java)!!

    /** The posted notifications by tag. */
    fun posted() = notificationManager.activeNotifications.associate { it.tag to it.notification }

    fun rows(): List<WixNotificationPayload> = runBlocking(Dispatchers.IO) {
        WixNotificationsDB.getInstance(app).wixNotificationsDAO().getAllNotifications()
    }

    fun biTo(path: String) = synchronized(bi) { bi.filter { it.first.endsWith(path) }.map { it.second } }

    fun push(bundle: Bundle) = app.getPushNotification(app, bundle).onReceived()

    /** Runs the main looper until the condition holds (the storage work runs on IO threads). */
    fun await(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    companion object {
        fun payload(id: String, group: String = "g", subGroup: String = "", sentTime: Long = 1000, extra: Array<Pair<String, Any?>> = emptyArray()) = bundleOf(
            "notificationId" to id, "channelId" to "notificationchannelid_general", "contentText" to "text $id",
            "contentTitle" to "title $id", "deeplink" to "app://$id", "type" to "normal", "groupKey" to group,
            "groupName" to "Group $group", "subGroupKey" to subGroup, "google.sent_time" to sentTime, *extra
        )
    }
}
