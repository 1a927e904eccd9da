/*
 * React Native bridge module named "SharedStorage" that reads and writes key/value data in a local
 * Storage shared with other installed apps. Each write goes to local storage through DataSetter
 * and is then sent over IPC to the Android ids of the installed apps. Config lives in an
 * AtomicReference and is replaced as a whole when onConfigUpdate fires, so each bridge method
 * reads one snapshot at its start. When the snapshot is disabled, every method except isEnabled
 * rejects its promise. get, set and remove also clear the key's pending-emit flag, and
 * callPendingEmit turns a pending flag into an event.
 */
package com.garlanex

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.garlanex.config.Config
import com.garlanex.config.OnConfigUpdateListener
import com.garlanex.emitter.EventEmitter
import com.garlanex.ipc.IPC
import com.garlanex.storage.DataSetter
import com.garlanex.storage.Storage
import com.garlanex.utils.getInstalledStorageIds
import com.garlanex.utils.isAppInstalled

import java.util.concurrent.atomic.AtomicReference

class SharedStorageModule(reactContext: ReactApplicationContext)
  : ReactContextBaseJavaModule(reactContext), OnConfigUpdateListener {

  private val storage = Storage(reactContext)
  /**
   * The reference lets onConfigUpdate swap the config while bridge methods on other threads keep
   * reading a consistent instance.
   */
  private val configRef: AtomicReference<Config>
  private lateinit var ipc: IPC

  /**
   * When config is disabled here, ipc is left unassigned, no update listener is registered and
   * Initializer never runs.
   */
  init {
    val config = Config(reactContext, storage)
    configRef = AtomicReference(config)
    val configIns = configRef.get()
    if (configIns.enabled) {
      ipc = IPC(reactApplicationContext, configIns.myStorageId)
      configIns.registerUpdateListener(this)
      Initializer(reactContext, configIns, storage).run()
    }
  }

  override fun getName(): String {
    return "SharedStorage"
  }

  /**
   * Returns true after rejecting the promise, and the caller must then return without touching the
   * promise again.
   */
  private fun rejectIfDisabled(config: Config, promise: Promise): Boolean {
    if (!config.enabled) {
      promise.reject(Exception("Shared storage library is disabled"))
      return true
    }
    return false
  }

  @ReactMethod
  fun getInstalledApps(promise: Promise) {
    val config = configRef.get()
    if (rejectIfDisabled(config, promise)) return
    try {
      val installedStorageIds = getInstalledStorageIds(reactApplicationContext, config.appIds)
      val result = Arguments.createArray()
      for (s in installedStorageIds) {
        result.pushString(s)
      }
      promise.resolve(result)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun get(key: String, storageId: String?, promise: Promise) {
    val config = configRef.get()
    if (rejectIfDisabled(config, promise)) return
    // An explicit storageId is rejected if its Android id lookup throws or its app is not
    // installed. A null storageId means the caller's own storage.
    if (storageId != null) {
      val androidSharedStorageId = try {
        config.appIds.getAndroidId(storageId)
      } catch (e: Exception) {
        promise.reject(e)
        return
      }
      if (!isAppInstalled(reactApplicationContext, androidSharedStorageId)) {
        promise.reject(Exception("App with storage id: $storageId doesn't exist (not installed)"))
        return
      }
    }
    val sharedStorageId = storageId ?: config.myStorageId
    if (sharedStorageId == config.myStorageId) {
      storage.removePendingEventKey(key) // All set data emits are on user emit (get call in such case is for initialization)
    }
    promise.resolve(storage.getData(sharedStorageId, key))
  }

  @ReactMethod
  fun getAll(key: String, excludeCaller: Boolean = false, promise: Promise) {
    val config = configRef.get()
    if (rejectIfDisabled(config, promise)) return
    val myStorageId = config.myStorageId
    val installedStorageIds = getInstalledStorageIds(reactApplicationContext, config.appIds)
    val valuesByStorageId = storage.getAllDataByKey(key)
    val result: WritableArray = WritableNativeArray()
    for ((storageId, value) in valuesByStorageId) {
      // An entry is kept when it is the caller's own and excludeCaller is false, or when its id is
      // in the installed list. For example, stored {me:"a", x:"b", y:"c"} with only x installed
      // gives me and x, or only x when excludeCaller is true and me is not in that list.
      if ((storageId == myStorageId && !excludeCaller) || installedStorageIds.contains(storageId)) {
        val obj = WritableNativeMap()
        obj.putString("storageId", storageId)
        obj.putString("value", value)
        result.pushMap(obj)
      }
    }
    promise.resolve(result)
  }

  @ReactMethod
  fun set(key: String, value: String, promise: Promise) {
    val config = configRef.get()
    if (rejectIfDisabled(config, promise)) return
    val valueMe = storage.getData(config.myStorageId, key)
    // An unchanged value skips both the local write and the broadcast, yet the pending key is
    // still cleared and true is resolved. A missing stored value (null) never equals value, so the
    // first set always writes.
    if (valueMe != value) {
      val installedStorageIds = getInstalledStorageIds(reactApplicationContext, config.appIds)
      val dataSetter = DataSetter(
        reactApplicationContext,
        storage,
        config
      )
      dataSetter.set(key, value, installedStorageIds)
      // The ipc call is made only when at least one other app is installed.
      if (installedStorageIds.isNotEmpty()) {
        val androidIdsToNotify = config.appIds.convertToAndroidIds(installedStorageIds)
        ipc.set(androidIdsToNotify, key, value)
      }
    }
    storage.removePendingEventKey(key)
    promise.resolve(true)
  }

  @ReactMethod
  fun remove(key: String, promise: Promise) {
    val config = configRef.get()
    if (rejectIfDisabled(config, promise)) return
    val installedStorageIds = getInstalledStorageIds(reactApplicationContext, config.appIds)
    val dataSetter = DataSetter(
      reactApplicationContext,
      storage,
      config
    )

    dataSetter.remove(key, installedStorageIds)
    if (installedStorageIds.isNotEmpty()) {
      val androidIdsToNotify = config.appIds.convertToAndroidIds(installedStorageIds)
      ipc.remove(androidIdsToNotify, key)
    }
    storage.removePendingEventKey(key)
    promise.resolve(true)
  }

  @ReactMethod
  fun callPendingEmit(key: String, promise: Promise) {
    val config = configRef.get()
    if (rejectIfDisabled(config, promise)) return
    // A pending key emits a set event when a value is stored and a remove event when none is.
    // Either way the flag is cleared first, so a second call resolves false.
    if (storage.isKeyPendingEmit(key)) {
      storage.removePendingEventKey(key)
      val valueMe = storage.getData(config.myStorageId, key)
      if (valueMe != null) {
        EventEmitter(reactApplicationContext).emitSetEvent(key, valueMe)
      } else {
        EventEmitter(reactApplicationContext).emitRemoveEvent(key)
      }
      promise.resolve(true)
    } else {
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun forceUpdateRelatedApps(key: String, promise: Promise) {
    val config = configRef.get()
    if (rejectIfDisabled(config, promise)) return
    val installedStorageIds = getInstalledStorageIds(reactApplicationContext, config.appIds)
    val dataSetter = DataSetter(reactApplicationContext, storage, config)
    dataSetter.forceUpdateRelatedApps(key, installedStorageIds)
    if (installedStorageIds.isNotEmpty()) {
      // The value may be null if the key was removed, and it is passed to ipc unchanged.
      val value = storage.getData(config.myStorageId, key)
      val androidIdsToNotify = config.appIds.convertToAndroidIds(installedStorageIds)
      ipc.forceUpdateRelatedApps(androidIdsToNotify, key, value)
    }
    promise.resolve(true)
  }

  @ReactMethod
  fun isReady(promise: Promise) {
    val config = configRef.get()
    if (rejectIfDisabled(config, promise)) return
    promise.resolve(storage.isInitialized())
  }

  /**
   * Detaches from the old config, builds a fresh one from storage, then publishes it. Calls
   * already running keep their old snapshot.
   */
  override fun onConfigUpdate() {
    configRef.get().unregisterUpdateListener(this)
    val config = Config(reactApplicationContext, storage)
    config.registerUpdateListener(this)
    configRef.set(config)
  }

  @ReactMethod
  fun isEnabled(promise: Promise) {
    // Unlike the other methods, this one resolves even when disabled, so callers can check the
    // state.
    promise.resolve(configRef.get().enabled)
  }

  // Listener bookkeeping methods, intentionally empty
  @ReactMethod
  fun addListener(eventName: String) {
  }

  @ReactMethod
  fun removeListeners(count: Int) {
  }
}
