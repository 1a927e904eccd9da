/*
 * Holds a light or dark override in a private preferences file and maps it onto the default night
 * mode. loadAndApplyStyleOverride must run first: until it sets the handle, overrideStyle changes
 * the mode without storing it, and getOverrideStyle returns default.
 */
package com.alrolio.nativecomponents.interfacestyle

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

object InterfaceStylePreferences {

    private var sharedPrefs: SharedPreferences? = null

    fun loadAndApplyStyleOverride(context: Context) {
        sharedPrefs = context.getSharedPreferences("InterfaceStyleSharedPreferences", Context.MODE_PRIVATE)
        applyStyleOverride(sharedPrefs?.getString("interfaceStyleOverride", null))
    }

    fun overrideStyle(style: String) {
        // Any other value, such as default, removes the stored key, so the mode follows the
        // system.
        if (style == "light" || style == "dark") {
            sharedPrefs?.edit()?.putString("interfaceStyleOverride", style)?.commit()
        } else {
            sharedPrefs?.edit()?.remove("interfaceStyleOverride")?.commit()
        }

        applyStyleOverride(style)
    }

    fun getOverrideStyle(): String {
        return sharedPrefs?.getString("interfaceStyleOverride", "default") ?: "default"
    }

    private fun applyStyleOverride(s: String?) = AppCompatDelegate.setDefaultNightMode(when (s) {
        "light" -> AppCompatDelegate.MODE_NIGHT_NO
        "dark" -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    })
}
