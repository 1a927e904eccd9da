/*
 * Resolves a string resource by its name at runtime, in the context's own package.
 */
@file:JvmName("ContextKt")

package com.alrolio.utilities

import android.content.Context

fun Context.getStringByName(name: String, defaultValue: String? = null): String? {
    val resourceId: Int = resources.getIdentifier(name, "string", packageName)
    // getIdentifier returns 0 for an unknown name, and the function then returns defaultValue.
    return if (resourceId > 0) {
        resources.getString(resourceId)
    } else {
        defaultValue
    }
}
