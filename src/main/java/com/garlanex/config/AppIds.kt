/*
 * Keeps a two-way map between shared storage ids and Android application ids. The map is filled
 * from a JSON array whose objects each carry "shared_storage_id" and "application_id". Single
 * lookups throw IllegalArgumentException on an unknown id.
 */
package com.garlanex.config

import org.json.JSONArray

class AppIds(jsonArray: JSONArray) {
  private val storageId2androidId = mutableMapOf<String, String>()
  private val androidId2storageId = mutableMapOf<String, String>()

  init {
    (0 until jsonArray.length()).forEach {
      val jsonObject = jsonArray.getJSONObject(it)
      val storageId = jsonObject.getString("shared_storage_id")
      val androidId = jsonObject.getString("application_id")
      // A repeated id replaces the earlier pairing for that key.
      storageId2androidId[storageId] = androidId
      androidId2storageId[androidId] = storageId
    }
  }

  fun getStorageId(androidId: String): String {
    return androidId2storageId[androidId] ?: throw IllegalArgumentException("Unknown androidId '$androidId'")
  }

  fun getAndroidId(storageId: String): String {
    return storageId2androidId[storageId] ?: throw IllegalArgumentException("Unknown storageId '$storageId'")
  }

  fun getAndroidIds(): Set<String> {
    return androidId2storageId.keys
  }

  /**
   * An unknown storage id fails here through the !! operator instead.
   */
  fun convertToAndroidIds(sharedStorageIds: List<String>) =
    sharedStorageIds.map { storageId2androidId[it]!! }
}
