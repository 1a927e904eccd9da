/*
 * Lets Gson handle Bundle and any subclass of it. create returns a NullableBundleTypeAdapter for
 * those types and null for every other type, so Gson falls back to its other factories.
 */
package com.alrolio.notifications.utils

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class BundleTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>?): TypeAdapter<T>? {
        if (type != null && Bundle::class.java.isAssignableFrom(type.rawType)) {
            return NullableBundleTypeAdapter(gson) as TypeAdapter<T>
        }

        return null
    }
}
