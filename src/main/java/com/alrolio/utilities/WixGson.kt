/*
 * Holds one shared Gson that pretty-prints its output, registers BundleTypeAdapterFactory and
 * parses WixNotificationPayload with NotificationPayloadDeserializer; the helpers only forward to
 * it.
 */
package com.alrolio.utilities

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.utils.BundleTypeAdapterFactory
import com.alrolio.notifications.utils.NotificationPayloadDeserializer

object WixGson {
    val gson: Gson = GsonBuilder()
        .setPrettyPrinting()
        .registerTypeAdapterFactory(BundleTypeAdapterFactory())
        .registerTypeAdapter(WixNotificationPayload::class.java, NotificationPayloadDeserializer())
        .create()

    fun <T> toJson(src: T): String = gson.toJson(src)

    @SuppressLint("TypeParameterUnusedInFormals")
    inline fun <reified T> fromJson(json: String): T = gson.fromJson(json, T::class.java)

    /**
     * Gson raises JsonSyntaxException when the element can't be read as classOfT.
     */
    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: JsonElement, classOfT: Class<T>): T = gson.fromJson(json, classOfT)
}
