/*
 * Stores, reads and deletes string values in a private preferences file, with each write committed
 * asynchronously through apply.
 */
package com.alrolio.persistency.preferences

import android.content.Context
import android.content.SharedPreferences

class WixSharedPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("WixSharedPreferences", Context.MODE_PRIVATE)

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /**
     * Returns defaultValue, which is null unless given, when the key has no stored value.
     */
    fun getString(key: String, defaultValue: String? = null): String? =
        preferences.getString(key, defaultValue)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
