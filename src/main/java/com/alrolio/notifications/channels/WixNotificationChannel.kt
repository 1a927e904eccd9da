/*
 * Holds one notification channel's data, uses its id as the key and prints itself as Gson JSON.
 */
package com.alrolio.notifications.channels

import com.alrolio.utilities.WixGson

data class WixNotificationChannel(
    override val id : String,
    override var name : String,
    override val version: Int?,
    override var description: String?,
    override val sound: String?
) : BaseNotificationChannel {

    override fun key() = id

    override fun toString(): String = WixGson.gson.toJson(this)
}
