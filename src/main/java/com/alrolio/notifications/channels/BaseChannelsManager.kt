/*
 * Declares the contract for creating notification channels, checking whether a channel is blocked,
 * reporting permissions and finding a channel by id and sound. Input and permission results use
 * React Native bridge types. The companion lazily builds one shared no-op manager that creates
 * nothing and reports nothing blocked.
 */
package com.alrolio.notifications.channels

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

interface BaseChannelsManager {
  fun createChannels()
  fun isChannelBlocked(channelId: String, sound: String?): Boolean
  fun getChannelsDetailedPermission(): ReadableMap?
  fun createChannelsDynamically(input: ReadableArray)
  fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel?

  companion object {
    val NOOPChannelsManager: BaseChannelsManager by lazy {
      object : BaseChannelsManager {
        override fun createChannels() { }
        override fun isChannelBlocked(channelId: String, sound: String?): Boolean = false
        override fun getChannelsDetailedPermission(): ReadableMap? = null
        override fun createChannelsDynamically(input: ReadableArray) { }
        /**
         * Unlike the interface's nullable return, this lookup never yields null; it returns an
         * empty channel whose version defaults to 0.
         */
        override fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel =
          BaseNotificationChannel.Companion.NOOPNotificationChannel()
      }
    }
  }
}
