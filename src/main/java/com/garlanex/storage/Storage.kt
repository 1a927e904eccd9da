/*
 * Persists shared-storage state in three private SharedPreferences files: one for the config
 * string and initialized flag, one for data, and one for pending emit flags. Data entries live
 * under a full key built as key@storageId, which dataKey builds and splitDataFullKey reverses, and
 * getAllDataByKey depends on that pairing. Writes use apply(), so they reach memory at once and
 * disk asynchronously.
 */
package com.garlanex.storage

import android.content.Context
import android.content.SharedPreferences

/*
 * This class contains all logic about read and write to device storage
 */
class Storage(context: Context) {

    private val configPref: SharedPreferences = context.getSharedPreferences("rn-shared-storage-config", Context.MODE_PRIVATE)
    private val dataPref: SharedPreferences = context.getSharedPreferences("rn-shared-storage-data", Context.MODE_PRIVATE)
    private val pendingEmitPref: SharedPreferences = context.getSharedPreferences("rn-shared-storage-pending-emit", Context.MODE_PRIVATE)

    // config

    var config: String?
        get() {
            return this.configPref.getString("shared_storage_config", null)
        }
        set(value) {
            this.configPref.edit().putString("shared_storage_config",value).apply()
        }

    /**
     * Reads false until setInitialized has been called.
     */
    fun isInitialized(): Boolean {
        return this.configPref.getBoolean("shared_storage_is_initialized", false)
    }

    fun setInitialized() {
        this.configPref.edit().putBoolean("shared_storage_is_initialized", true).apply()
    }

    // data

    fun getData(storageId: String, key: String): String? {
        val fullKey = dataKey(storageId, key)
        return this.dataPref.getString(fullKey, null)
    }

    /**
     * Unlike setData, the key is stored exactly as given, so callers must pass an already built
     * full key.
     */
    fun setKeyValue(key: String, value: String) {
        this.dataPref.edit().putString(key,value).apply()
    }
    fun setData(storageId: String, key: String, value: String) {
        val fullKey = dataKey(storageId, key)
        this.dataPref.edit().putString(fullKey,value).apply()
    }

    fun removeData(storageId: String, key: String) {
        val fullKey = dataKey(storageId, key)
        this.dataPref.edit().remove(fullKey).apply()
    }

    // signals

    fun addPendingEventKey(key: String) {
        // Pending flags exist only as true or absent, and removal deletes the entry rather than
        // storing false.
        this.pendingEmitPref.edit().putBoolean(key, true).apply()
    }

    fun removePendingEventKey(key: String) {
        this.pendingEmitPref.edit().remove(key).apply()
    }

    fun isKeyPendingEmit(key: String): Boolean {
        return this.pendingEmitPref.getBoolean(key, false)
    }

    // helpers (query data about all keys)

    fun getAllData(): Map<String,String> {
        val entries = this.dataPref.all
        // The cast assumes every stored value in the data file is a string.
        return entries as Map<String,String>
    }

    /**
     * Maps storageId to value for every storage holding the key, so the entry "token@appA"="x"
     * yields appA to x when the key is "token".
     */
    fun getAllDataByKey(key: String): Map<String,String> {
        val result: MutableMap<String,String> = mutableMapOf()
        for (item in getAllData()){
            val dataKey = item.key
            val value = item.value
            val keys = splitDataFullKey(dataKey)
            if(keys[0] != key) continue
            result[keys[1]] = value
        }
        return result
    }

    // helpers

    fun dataKey(storageId: String, key: String): String {
        return "${key}@${storageId}"
    }

    fun splitDataFullKey(fullKey: String): List<String> {
        return fullKey.split('@')
    }

    companion object

}
