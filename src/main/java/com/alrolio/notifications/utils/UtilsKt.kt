/*
 * Helpers for the push notification code. They cover a fire-and-forget JSON POST over the React
 * Native OkHttp client and tagged logging. They also provide the fixed list of notification
 * channels, sound resource URIs chosen by kind, and HTML text parsing. Last come a blocking
 * circular icon download through Glide and null-tolerant getters on Gson JsonObjects used by the
 * payload deserializer.
 */
@file:JvmName("UtilsKt")

package com.alrolio.notifications.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.Html
import android.text.Spanned
import androidx.annotation.AnyRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.facebook.react.modules.network.OkHttpClientProvider
import com.google.gson.JsonObject
import com.alrolio.R
import com.alrolio.notifications.channels.BaseNotificationChannel
import com.alrolio.notifications.channels.WixNotificationChannel
import com.alrolio.utilities.WixGson
import com.alrolio.utilities.logd
import java.io.IOException
import java.util.concurrent.ExecutionException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

fun sendBiRequest(url: String, jsonBodyFromNotificationProps: JsonObject) {
    val jsonBody = WixGson.gson.toJson(jsonBodyFromNotificationProps)
    logNotification("buildBiRequestForNotification: $jsonBody, url: $url")
    val mediaType = "application/json; charset=utf-8".toMediaType()
    val body = jsonBody.toRequestBody(mediaType)
    val request = Request.Builder()
        .url(url)
        .post(body)
        .build()

    // enqueue runs the request on OkHttp's threads and returns at once, so the caller never sees
    // the outcome. Both results are only logged, and the response is closed so its connection is
    // released.
    OkHttpClientProvider.getOkHttpClient().newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            logNotification("onFailure() called with: call = [$call], e = [$e]")
        }

        override fun onResponse(call: Call, response: Response) {
            logNotification("onResponse() called with: call = [$call], response = [$response]")
            response.close()

        }
    })
}

fun logNotification(s: String?) = logd(s, "WixPushNotification")

const val NOTIFICATIONS_VERSION = 80720

/**
 * Builds a new list on every call. The channels' last arguments are the same three strings that
 * getSoundUri recognizes.
 */
fun getWixNotificationChannels(): List<BaseNotificationChannel> {
    return mutableListOf<BaseNotificationChannel>().apply {
        add(WixNotificationChannel("notificationchannelid_general", "Wix Notifications", NOTIFICATIONS_VERSION, null, "general"))
        add(WixNotificationChannel("notificationchannelid_chat", "Wix Chat Notifications", NOTIFICATIONS_VERSION, null, "chat"))
        add(WixNotificationChannel("notificationchannelid_transaction", "Wix Transaction Notifications", NOTIFICATIONS_VERSION, null, "transaction"))
    }
}

fun getSoundUri(context: Context, soundId:String?): Uri {
    // Any other soundId, including null, falls back to the general sound.
    val resId = when(soundId) {
        "transaction" -> R.raw.transaction
        "chat" -> R.raw.chat
        else -> R.raw.general
    }
    return getUriToResource(context, resId)
}

private fun getUriToResource(context: Context, @AnyRes resId: Int): Uri {
    /** Return a Resource URI */
    return Uri.parse(
        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.resources.getResourcePackageName (resId)
                + '/' + context.resources.getResourceTypeName(resId) + '/' + context.resources.getResourceEntryName(resId)
    )
}

/**
 * FROM_HTML_MODE_COMPACT separates block elements with single line breaks. This overload of
 * fromHtml needs API level 24 or later.
 */
fun String.html(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

/**
 * Blocks the calling thread until Glide finishes, so it must run off the main thread, and load
 * failures surface from get as ExecutionException. The image is decoded at 256x256 and cropped to
 * a circle. An empty icon returns null without making a request.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun downloadIconBitmap(icon: String, context: Context): Bitmap? {
    if(icon.isEmpty()) return null
    val futureTarget: FutureTarget<Bitmap> =
        Glide.with(context).asBitmap().load(icon).circleCrop().submit(256, 256)
    return futureTarget.get()
}

/**
 * The default applies only to absent keys. A key holding JSON null is present, so this[key] is
 * JsonNull and asString throws. Numbers come back as their text, so 5 becomes "5".
 */
fun JsonObject.safeGetString(key: String, defaultVal: String = ""): String = if (this.has(key)) this[key]?.asString ?: defaultVal else defaultVal
/**
 * asLong also parses numeric strings, so "123" gives 123, while a non-numeric string throws
 * NumberFormatException.
 */
fun JsonObject.safeGetLong(key: String, defaultVal: Long = 0): Long = if (this.has(key)) this[key]?.asLong ?: defaultVal else defaultVal
