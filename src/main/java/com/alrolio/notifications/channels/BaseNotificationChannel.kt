/*
 * Models a notification channel whose system id is its id joined by "_" to the version, or to the
 * sound when the version is null, plus helpers that split such ids back apart.
 */
package com.alrolio.notifications.channels

interface BaseNotificationChannel {

  val id: String
  var name: String
  val version: Int?
  var description: String?
  val sound: String?

  val systemChannelId
    get() = getSystemChannelId(id, sound, version)

  fun key() = id

  companion object {

    data class NOOPNotificationChannel(
      override val id: String = "",
      override var name: String = "",
      override val version: Int? = 0,
      override var description: String? = "",
      override val sound: String? = "",
    ) : BaseNotificationChannel

    // Ids containing "_80720" only drop that marker; otherwise the last "_" segment is removed
    fun extractIdFromSystemChannelId(systemChannelId: String) : String =
      if (systemChannelId.indexOf("_80720") > -1) {
        systemChannelId.replace("_80720", "")
      } else {
        // Example: "alerts_chime" becomes "alerts"; an id without any underscore becomes an empty
        // string.
        systemChannelId.split("_").subList(0, systemChannelId.split("_").size - 1).joinToString("_")
      }

    /**
     * For a versioned id such as "alerts_3" this returns the version text "3", not a sound.
     */
    fun extractSoundFromSystemChannelId(systemChannelId: String) : String =
      systemChannelId.split("_").last()

    /**
     * Version wins over sound: ("alerts", "chime", 2) gives "alerts_2", while a null version gives
     * "alerts_chime".
     */
    fun getSystemChannelId(id: String, sound: String?, version: Int?): String =
      if (version != null) "${id}_$version" else "${id}_$sound"
  }
}
