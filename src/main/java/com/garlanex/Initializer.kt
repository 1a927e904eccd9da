/*
 * Sets up shared storage once per install. If storage is not yet initialized, a background
 * coroutine asks installed sibling apps over IPC for their config and data, imports the first
 * reply, updates config, and sends this app's generated data back to every installed sibling.
 * Storage is then marked initialized and an initialized event is emitted. If storage was already
 * initialized, only the event is emitted.
 */
package com.garlanex

import android.content.Context
import android.os.BaseBundle

import com.garlanex.config.Config
import com.garlanex.emitter.EventEmitter
import com.garlanex.ipc.IPC
import com.garlanex.storage.DataImporter
import com.garlanex.storage.Storage
import com.garlanex.utils.getInstalledStorageIds

import org.json.JSONArray

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class Initializer (
  private val context: Context,
  private val config: Config,
  private val storage: Storage,
) {
  fun run() {
    if (!storage.isInitialized()) {
      doFirstInitialisationOnBackground()
    } else {
      emit()
    }
  }

  private fun doFirstInitialisationOnBackground() {
    // run() returns at once, so the initialized event for a first run arrives later, from the
    // coroutine's thread.
    GlobalScope.launch {
      firstInitialisation()
    }
  }

  private fun firstInitialisation() {
    // With no sibling app installed there is nothing to import, so storage is marked initialized
    // straight away.
    val installedStorageIds = getInstalledStorageIds(context, config.appIds)
    if (installedStorageIds.isEmpty()) {
      setInitialized()
      return
    }
    val ipc = IPC(context, config.myStorageId)
    var bundle: BaseBundle? = null
    var i = 0
    // Siblings are asked in list order, and the loop stops at the first non-null bundle. If none
    // answers, bundle stays null, the import is skipped, and initialization still completes.
    while (bundle == null && i < installedStorageIds.size) {
      bundle = ipc.requestConfigAndData(config.appIds.getAndroidId(installedStorageIds[i]))
      i++
    }
    try {
      bundle?.let {
        // A missing key throws here; the import is skipped and storage is still marked initialized.
        val configStr = it.getString("config") ?: throw Exception("SharedStorage: bundle should provide config")
        val data = it.getString("data") ?: throw Exception("SharedStorage: bundle should provide data")
        config.updateIfNeeded(configStr)
        val dataToShareJSON = DataImporter(storage, config).importAndGenerateMyData(JSONArray(data))

        // Every installed sibling is notified, including those that returned nothing.
        val androidIdsToNotify = config.appIds.convertToAndroidIds(installedStorageIds)
        ipc.introduceMyself(androidIdsToNotify, dataToShareJSON.toString(), storage.config)
      }
    } catch (e: Exception) {
      // A failed import still lets initialization complete below.
    }
    setInitialized()
  }

  private fun setInitialized() {
    storage.setInitialized()
    emit()
  }

  private fun emit() {
     EventEmitter(context).emitInitializedEvent()
  }
}
