package com.garlanex.storage

import org.json.JSONArray
import org.json.JSONObject

/*
 * Exports all stored entries as [{key: "key@storageId", value}], the form DataImporter reads.
 */
class DataExporter(private val storage: Storage) {
    fun exportAll(): JSONArray {
        val result = JSONArray()
        for ((fullKey, value) in storage.getAllData()) {
            val item = JSONObject()
            item.put("key", fullKey)
            item.put("value", value)
            result.put(item)
        }
        return result
    }
}
