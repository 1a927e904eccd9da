/*
 * Keeps the app's notification channels in an in-memory map and mirrors them onto Android system
 * channels, in one of two modes chosen by a stored preference flag. In static mode the constructor
 * loads a fixed channel list, and createChannels recreates any channel whose stored version
 * differs. In dynamic mode, which createChannelsDynamically switches on, the map is rebuilt from
 * the existing system channels and createChannels does nothing. Map keys are mixed: static entries
 * use the plain id, while later entries use the system channel id, so lookups try both. The same
 * preferences hold per-channel versions and the mode flag, and clearAll wipes both along with
 * every system channel.
 */
package com.alrolio.notifications.channels

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.alrolio.R
import com.alrolio.notifications.utils.NOTIFICATIONS_VERSION
import com.alrolio.notifications.utils.getSoundUri
import com.alrolio.notifications.utils.getWixNotificationChannels
import com.alrolio.notifications.utils.logNotification
import com.alrolio.utilities.SingleParamSingletonHolder

class NotificationChannelsManager(val context: Context) : BaseChannelsManager {
    /**
     * Insertion-ordered, so getChannelsDetailedPermission reports channels in the order they were
     * added; several entries can share one channel id under different keys.
     */
    private val channelsByKey = LinkedHashMap<String, BaseNotificationChannel>()
    /**
     * Holds an int version per channel id, written by saveVersionForChannel, plus the boolean
     * use_dynamic_channels flag that selects the mode.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("notification_channels", Context.MODE_PRIVATE)
    private val notificationManager = NotificationManagerCompat.from(context)


    init {
        // Dynamic mode rebuilds entries from channels already registered with the system, keyed by
        // system id and with no version; static mode loads the bundled list keyed by key().
        if (isUseDynamicChannels()) {
            notificationManager.notificationChannels.forEach {
                channelsByKey[it.id] = WixNotificationChannel(BaseNotificationChannel.extractIdFromSystemChannelId(it.id), it.name as String, null, it.description, BaseNotificationChannel.extractSoundFromSystemChannelId(it.id))
            }
        } else {
            channelsByKey.putAll(getWixNotificationChannels().map { channel -> channel.key() to channel })
        }
    }

    /**
     * Tries the plain id first, then the system id built from id and sound, and creates and
     * registers a new channel only when both miss, so the result is never null.
     */
    override fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel? {
        val systemChannelId = BaseNotificationChannel.getSystemChannelId(id, sound, null)
        return when {
            // Example: id order_updates with sound chat, where neither key is present, creates a
            // channel named order updates and stores it under its system id.
            channelsByKey[id] == null && channelsByKey[systemChannelId] == null -> createChannelOnTheFly(id, convertIdToName(id), sound)
            channelsByKey[id] != null -> channelsByKey[id]
            else -> channelsByKey[systemChannelId]!!
        }
    }

    override fun createChannels() {
        // Returns early in dynamic mode because createChannelsDynamically owns the channel set
        // there.
        if (isUseDynamicChannels()) {
            return
        }

        logNotification("createChannels: creating channels")
        val uncreatedChannels = getUncreatedChannels()
        // Deletes the system copies before recreating them, since Android lets an app change
        // little beyond name and description of an existing channel, so a new sound or importance
        // only takes effect on a fresh channel.
        removeOldChannels(uncreatedChannels)
        // createSystemChannel also stores each channel's version, so the next run skips it unless
        // that version changes.
        uncreatedChannels.map { createSystemChannel(it) }.forEach {
            notificationManager.createNotificationChannel(it)
            logNotification("createChannels: created channel ${it.id}")
        }
    }

    /**
     * Replaces the channel set with the given array and switches to dynamic mode; every input
     * channel gets the sound general.
     */
    override fun createChannelsDynamically(input: ReadableArray) {
        // create list of our channels
        val channelsList : MutableList<WixNotificationChannel> = mutableListOf()
        var unique : MutableList<String> = mutableListOf()
        for (i in 0 until input.size()) {
            val channel = input.getMap(i)
            val id : String? = channel.getString("id")
            // Entries with a null id or an id already seen are skipped, so the first occurrence of
            // an id wins.
            if(id == null || unique.contains(id)) {
                continue
            }

            var name = channel.getString("name")
            // A missing or empty name falls back to the id with underscores turned into spaces,
            // e.g. order_updates becomes order updates.
            if (name == null || name.isEmpty()) {
                name = convertIdToName(id)
            }
            channelsList.add(WixNotificationChannel(id, name, null, channel.getString("description"), "general"))
            unique.add(id)
        }

        // Empty input returns before any deletion and without setting the dynamic flag, so the
        // existing channels and mode stay unchanged.
        if (channelsList.size == 0) {
            logNotification("createChannelsDynamically: input is empty")
            return
        }

        // get list of current system channels
        val sysChannelsList = notificationManager.notificationChannels.map { it.id }

        // filter current system channels that are not in our list
        var filteredSysChannelsList = mutableListOf<String>()
        // Collects system channels whose extracted id is not among the input ids; these are
        // deleted whatever sound they carry.
        for (channelId in sysChannelsList) {
            val channId = BaseNotificationChannel.extractIdFromSystemChannelId(channelId)
            if (!unique.contains(channId)) {
                filteredSysChannelsList.add(channelId)
            }
        }

        // backward compatibility where importance level should be preserved to keep current behaviour of push
        // so take importance level of any existing generic notifications if they will be deleted and apply to other channels
        // otherwise use default importance level
        var importance = NotificationManager.IMPORTANCE_DEFAULT
        // Runs only on the first switch to dynamic mode. The importance of a general channel that
        // is about to be deleted is read here, before the deletion loop removes it, and then used
        // for every newly created channel. If several match, the last one wins.
        if (!isUseDynamicChannels()) {
            for (channelId in filteredSysChannelsList) {
                if (channelId.contains("notificationchannelid_general")) {
                    importance = notificationManager.getNotificationChannel(channelId)?.importance!!
                }
            }
        }

        // for current system channels that are not in our list - delete
        for (channelId in filteredSysChannelsList) {
            notificationManager.deleteNotificationChannel(channelId)
            logNotification("createChannelsDynamically: delete [sys] old channel $channelId")
            // Both key forms are removed because static entries use the plain id and the others
            // the system id.
            channelsByKey.remove(channelId)
            channelsByKey.remove(BaseNotificationChannel.extractIdFromSystemChannelId(channelId))
        }

        // for channels that are in our list - update name/description, including channel with dt_generic_region_id
        for (channel in channelsList) {
            // Matches on channel id rather than key, so every entry for that id is updated,
            // whatever its sound.
            val existingChannels = channelsByKey.filter {
                it.value.id == channel.id
            }
            // New ids get the carried-over importance and are stored under their system id.
            if (existingChannels.isEmpty()) {
                notificationManager.createNotificationChannel(createSystemChannel(channel, importance))
                channelsByKey[channel.systemChannelId] = channel
            } else {
                for (entry in existingChannels) {
                    entry.value.name = channel.name
                    entry.value.description = channel.description
                    // Registering an existing system id again updates its name and description in
                    // place.
                    notificationManager.createNotificationChannel(createSystemChannel(entry.value))
                }
            }
        }
        // Written last, so getChanelName still sees static mode during the first call and adds no
        // type suffix to names set then; apply writes asynchronously.
        prefs.edit().putBoolean("use_dynamic_channels", true).apply()
    }

    // is app channel blocked or not, if no channel with this id + sound - we will use default system sound(same id)
    // or default system channel (also default system sound)
    override fun isChannelBlocked(channelId: String, sound: String?): Boolean {
        // Checks the channel for this id and sound first, then the default-sound channel for
        // NOTIFICATIONS_VERSION; when neither exists the result is false.
        val mNotificationChannel = notificationManager.getNotificationChannel(BaseNotificationChannel.getSystemChannelId(channelId, sound, null))
        if (mNotificationChannel != null){
            return mNotificationChannel.importance == NotificationManager.IMPORTANCE_NONE
        } else {
            // android system here can fallback to channel with default system sound
            val defaultSoundChannel = notificationManager.getNotificationChannel(BaseNotificationChannel.getSystemChannelId(channelId, null, NOTIFICATIONS_VERSION))
            return defaultSoundChannel?.importance == NotificationManager.IMPORTANCE_NONE
        }
        // not checking case when no channel and android cant fallback to a channel with default system sound
    }

    /**
     * Maps each channelsByKey key to flags derived from its system channel; entries with no
     * registered system channel are left out.
     */
    override fun getChannelsDetailedPermission() : ReadableMap {
        val channelsDetailedPermission = WritableNativeMap()
        channelsByKey.forEach {
            val mNotificationChannel = notificationManager.getNotificationChannel(it.value.systemChannelId)
            if (mNotificationChannel != null) {
                // Thresholds on importance: for IMPORTANCE_LOW, isAllowed is true while sound and
                // alert are false; only importance above DEFAULT sets alert.
                val importance = mNotificationChannel.importance
                val channelPermission = WritableNativeMap()
                channelPermission.putBoolean("isAllowed", importance > NotificationManager.IMPORTANCE_NONE)
                channelPermission.putBoolean("notificationCenter", importance > NotificationManager.IMPORTANCE_NONE)
                channelPermission.putBoolean("badge", importance > NotificationManager.IMPORTANCE_NONE && mNotificationChannel.canShowBadge())
                channelPermission.putBoolean("alert", importance > NotificationManager.IMPORTANCE_DEFAULT)
                // Only secret visibility counts as not shown on the lock screen.
                channelPermission.putBoolean("lockScreen", mNotificationChannel.lockscreenVisibility != Notification.VISIBILITY_SECRET)
                channelPermission.putBoolean("sound", importance > NotificationManager.IMPORTANCE_LOW)
                channelPermission.putBoolean("light", mNotificationChannel.shouldShowLights())
                channelPermission.putBoolean("vibration", mNotificationChannel.shouldVibrate())
                channelPermission.putBoolean("overrideDoNotDisturb", mNotificationChannel.canBypassDnd())
                // hasUserSetSound exists only from API 30, so this key is absent on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    channelPermission.putBoolean("userSetSound", mNotificationChannel.hasUserSetSound())
                }
                channelsDetailedPermission.putMap(it.key, channelPermission)
            }
        }
        logNotification("getChannelsDetailedPermission: channelsDetailedPermission $channelsDetailedPermission")
        return channelsDetailedPermission
    }

    private fun getUncreatedChannels(): List<BaseNotificationChannel> {
        // With no stored preferences every channel counts as uncreated. Otherwise a channel is
        // included when it has no version or its stored version, 0 if missing, differs; e.g.
        // stored 2 against current 3 includes it.
        return if (prefs.all.isEmpty()) {
            channelsByKey.values.toList()
        } else {
            channelsByKey.values.filter {
                val notificationVersion = prefs.getInt(it.id, 0)
                when (notificationVersion) {
                    0 -> logNotification("getUncreatedChannels: First time in new notification versions policy")
                    else -> logNotification("getUncreatedChannels: found notification version $notificationVersion for channel:$it")
                }
                it.version == null || notificationVersion != it.version
            }
        }
    }

    private fun saveVersionForChannel(channel: BaseNotificationChannel) {
        // Channels without a version store nothing, so getUncreatedChannels returns them on every
        // run.
        channel.version?.let { prefs.edit().putInt(channel.id, it).apply() }
    }

    /**
     * Deletes every system channel whose extracted id belongs to a channel in the list, covering
     * all of its sound variants.
     */
    private fun removeOldChannels(list: List<BaseNotificationChannel>) {

        if (notificationManager.notificationChannels.isEmpty()) {
            return
        }

        val sysChannelsList = notificationManager.notificationChannels.map { it.id }
        logNotification("Removing old channels, already has ${sysChannelsList.joinToString("\n")}")

        val listIds = list.map { it.id }

        // list of channels to remove
        val toBeUpdated = sysChannelsList.filter { listIds.contains(BaseNotificationChannel.extractIdFromSystemChannelId(it)) }

        logNotification("Removing old channels, new/updated channels are ${toBeUpdated.joinToString("\n")}")
        toBeUpdated.forEach {
            logNotification("Removing [sys] old channel $it")
            notificationManager.deleteNotificationChannel(it)
        }
    }

    /**
     * The importance argument only matters for a new system id; createChannelsDynamically passes
     * the carried-over value for new channels.
     */
    private fun createSystemChannel(channel: BaseNotificationChannel, importance : Int = NotificationManager.IMPORTANCE_DEFAULT): NotificationChannel {
        logNotification("createSystemChannel: $channel")
        return NotificationChannel(
                channel.systemChannelId,
                getChanelName(channel),
                importance).apply {
            description = channel.description

            val soundUri: Uri = getSoundUri(context, channel.sound)
            // When getSoundUri returns Uri.EMPTY no sound is set, so the channel keeps the system
            // default.
            if (soundUri != Uri.EMPTY) {
                setSound(soundUri, AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build())
            }
        }.also {
            // The version is saved as soon as the channel object is built, before the caller
            // registers it with the system.
            saveVersionForChannel(channel)
        }
    }

    /**
     * Channels made here have no version or description; storing them under the system id lets
     * getByIdAndSound's second branch find them next time.
     */
    private fun createChannelOnTheFly(id: String, name: String, sound: String) =
            WixNotificationChannel(id, name, null, null, sound).also { channel ->
                val systemChannel = createSystemChannel(channel)
                notificationManager.createNotificationChannel(systemChannel)
                logNotification("createChannelOnTheFly: created channel ${systemChannel.id}")
                channelsByKey[channel.systemChannelId] = channel
            }

    private fun isUseDynamicChannels(): Boolean = prefs.getBoolean("use_dynamic_channels", false)

    private fun convertIdToName(id: String): String {
        return id.replace("_", " ")
    }

    private fun getChanelName(channel: BaseNotificationChannel): String {
        // Static mode returns the plain name; dynamic mode appends a localized type suffix for the
        // chat and transaction sounds.
        if (!isUseDynamicChannels()) {
            return channel.name
        }

        return when (channel.sound) {
            "general" -> {
                channel.name
            }
            "chat" -> {
                channel.name + " " + context.getString(R.string.notification_channel_type_chat)
            }
            "transaction" -> {
                channel.name + " " + context.getString(R.string.notification_channel_type_transaction)
            }
            else -> {
                channel.name
            }
        }
    }


    @SuppressLint("ApplySharedPref")
    fun clearAll() {
        notificationManager.notificationChannels.forEach {
            notificationManager.deleteNotificationChannel(it.id)
        }
        channelsByKey.clear()
        prefs.edit().clear().commit() // use synchronous commit() to make sure shared preferences file is empty
    }

    /**
     * The companion provides shared-instance access through SingleParamSingletonHolder, built with
     * this class's Context constructor.
     */
    companion object : SingleParamSingletonHolder<NotificationChannelsManager, Context>(::NotificationChannelsManager)
}
