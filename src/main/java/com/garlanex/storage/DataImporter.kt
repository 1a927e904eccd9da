/*
 * Imports serialized key/value pairs into device storage. The richer variant also copies into this
 * app's own storage any value that an active rule lets flow from its source storage. Full keys
 * have the form key@storageId, so a split gives the key first and the storage id second.
 */
package com.garlanex.storage

import com.garlanex.config.Config

import org.json.JSONArray
import org.json.JSONObject

class DataImporter(private val storage: Storage, private val config: Config) {
    private val myStorageId: String = config.myStorageId

    fun importAndGenerateMyData(data: JSONArray): JSONArray {
        val importedAppsId: MutableSet<String> = mutableSetOf()
        val importedKeys: MutableList<DataItem> = mutableListOf()
        for (i in 0 until data.length()) {
            val item = data.getJSONObject(i)
            val fullKey = item.getString("key")
            val value = item.getString("value")
            // Each full key must contain '@': "token@appA" splits to ["token","appA"], and a key
            // without it makes keys[1] throw.
            val keys = storage.splitDataFullKey(fullKey)
            storage.setKeyValue(fullKey, value)
            importedAppsId.add(keys[1])
            importedKeys.add(DataItem(keys[1], keys[0], value))
        }
        importedAppsId.add(myStorageId) // add my storage to list to update manually
        // The rules are narrowed to the imported storage ids plus this app's own.
        val activeRules = config.rules.getActiveRules(importedAppsId.toList())
        val result = JSONArray()
        for (rule in activeRules.rules) {
            for (importedKey in importedKeys) {
                val relation =
                    activeRules.ruleApplicableAs(
                        rule,
                        importedKey.key,
                        importedKey.storageId,
                        myStorageId
                    )
                if (relation == null) continue
                val old = storage.getData(myStorageId, importedKey.key)
                // Existing values win. A key imported from this app's own storage is skipped
                // because it was just written above, and a later rule never overwrites a key an
                // earlier rule already copied.
                if (old != null) continue
                storage.setData(myStorageId, importedKey.key, importedKey.value)
                val myResultItem = JSONObject()
                myResultItem.put("key", storage.dataKey(myStorageId, importedKey.key))
                myResultItem.put("value", importedKey.value)
                // The result holds only the newly written entries, under this app's full key.
                result.put(myResultItem)
            }
        }
        return result
    }

    /**
     * Writes the pairs as given, with no rule checks and no result.
     */
    fun import(data: JSONArray) {
        for (i in 0 until data.length()) {
            val item = data.getJSONObject(i)
            val fullKey = item.getString("key")
            val value = item.getString("value")
            storage.setKeyValue(fullKey, value)
        }
    }
}
