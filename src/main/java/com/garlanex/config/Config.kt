package com.garlanex.config

import android.content.Context
import com.garlanex.ipc.IPC
import com.garlanex.storage.Storage
import com.garlanex.utils.getInstalledStorageIds
import com.garlanex.utils.getMyAndroidAppId
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Uses the stored config unless the assets one has a strictly higher "version". With equal
 * versions the stored copy is kept.
 */
class Config constructor(private val context: Context, private val storage: Storage, filename: String = "sharedstorage.json")  {
  lateinit var appIds: AppIds
    private set
  lateinit var rules: Rules
    private set
  private var version: Int = 0
  var enabled: Boolean = true
    private set

  init {
    enabled = true
    val jsonInStorage = loadJSONFromStorage()
    val jsonInAssets = loadJSONFromAssets(filename) ?: throw Exception("SharedStorage: configuration is not found")

    var notifyOtherApps = false

    // Take the assets config if storage has none or an older one.
    val json = if ((jsonInStorage == null) || (getVersion(jsonInStorage) < getVersion(jsonInAssets))) {
      notifyOtherApps = jsonInStorage != null // Notify other apps only on UPDATE (if previous config was). Not on first INSTALLATION.
      saveJSONToStorage(jsonInAssets)
      jsonInAssets
    } else {
      jsonInStorage
    }

    val jsonObject = JSONObject(json)

    // When the parsed config is disabled, version stays 0 and appIds and rules stay uninitialized,
    // so they must not be read.
    parse(jsonObject) // It populates version and other stuff.

    if (notifyOtherApps && enabled) {
      notifyAllAppsAboutConfigUpdate()
    }
  }

  private fun loadJSONFromStorage(): String? {
    return storage.config
  }

  private fun saveJSONToStorage(jsonString: String) {
    storage.config = jsonString
  }

  private fun loadJSONFromAssets(filename: String): String? {
    val jsonOfConfig = context.assets.open(filename).use { inputStream ->
      val buffer = ByteArray(inputStream.available())
      inputStream.read(buffer)
      String(buffer, Charsets.UTF_8)
    }
    return jsonOfConfig
  }

  private fun parse(jsonObject: JSONObject) {
    // A missing "is_enabled" counts as enabled.
    enabled = jsonObject.optBoolean("is_enabled", true)

    if (enabled) {
      version = jsonObject.getInt("version")
      val appIds = jsonObject.getJSONArray("app_ids")
      this.appIds = AppIds(appIds)
      val rules = jsonObject.getJSONArray("rules")
      this.rules = Rules(rules)
    }
    // In case of disabled config we keep old stuff (version, appIds, rules).
  }

  /**
   * Only a strictly higher version is applied; an equal or lower one returns false. Bad JSON or a
   * missing "version" throws before anything is saved.
   */
  fun updateIfNeeded(jsonString: String): Boolean {
    val newJson = JSONObject(jsonString)

    return if (newJson.getInt("version") > version) {
      parse(newJson) // Parsing here before updating storage: it `throws` on invalid data!
      saveJSONToStorage(jsonString)
      // Listeners registered by this config are skipped, so only other Config instances hear the
      // update.
      notify(this)
      true
    } else {
      false
    }
  }

  private fun getVersion(jsonString: String): Int {
    return JSONObject(jsonString).getInt("version")
  }

  companion object {
    // Items hold weak references to the listener and to the config that registered it.
    private val listeners = CopyOnWriteArrayList<OnConfigUpdateListenerItem>()

    private fun registerUpdateListener(listener: OnConfigUpdateListener, by: Config) {
      clear(null, null) // As cheap as possible way to not to have dead items after any config dies.
      listeners.add(OnConfigUpdateListenerItem(listener, by))
    }

    private fun unregisterUpdateListener(listener: OnConfigUpdateListener, by: Config) {
      clear(listener, by)
    }

    // Notifies listeners of all other live configs.
    private fun notify(from: Config) {
      listeners.forEach {
        val listener = it.listenerRef.get()
        val config = it.configRef.get()

        // Items whose referents were collected are skipped here and removed on the next register
        // or clear.
        val shouldNotify = config != null && config != from && listener != null

        if (shouldNotify) {
          listener?.onConfigUpdate()
        }
      }
    }

    private fun clear(listener: OnConfigUpdateListener?, by: Config?) {
      // Walks from the end so that removeAt does not shift items not yet visited.
      for (i in listeners.size - 1 downTo 0) {
        val item = listeners[i]
        val itemIsDead = item.isDead()
        // Both listener and config must be given for a match; clear(null, null) only purges dead
        // items.
        val itemIsRequested = listener != null && by != null && item.isEqual(listener, by)
        if (itemIsDead || itemIsRequested) {
          listeners.removeAt(i)
        }
      }
    }
  }

  fun registerUpdateListener(listener: OnConfigUpdateListener) {
    registerUpdateListener(listener, by = this)
  }

  fun unregisterUpdateListener(listener: OnConfigUpdateListener) {
    unregisterUpdateListener(listener, by = this)
  }

  val myStorageId: String get() {
    val myAndroidId = getMyAndroidAppId(context)
    return appIds.getStorageId(myAndroidId)
  }

  private fun notifyAllAppsAboutConfigUpdate() {
    // Sends the saved config only to installed apps listed in appIds; nothing is sent when none is
    // installed.
    val installedStorageIds = getInstalledStorageIds(context, appIds)

    if (installedStorageIds.isNotEmpty()) {
      val installedAndroidIds = appIds.convertToAndroidIds(installedStorageIds)
      val ipc = IPC(context, myStorageId)
      ipc.updateConfig(installedAndroidIds, storage.config)
    }
  }
}
