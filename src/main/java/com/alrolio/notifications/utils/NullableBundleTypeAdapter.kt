/*
 * Converts Android Bundles to and from JSON for Gson, with JSON null mapping to a null Bundle.
 * Writing emits one member per Bundle key and hands each value to Gson by its runtime class.
 * Reading first parses the object into an ordered list of name/value pairs through readObject,
 * readValue, readArray and readNumber. Only then does toBundle build the Bundle, turning nested
 * objects into nested Bundles.
 */
package com.alrolio.notifications.utils

import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kotlin.math.ceil

class NullableBundleTypeAdapter(private val gson: Gson) : TypeAdapter<Bundle>() {

    override fun write(out: JsonWriter, bundle: Bundle?) {
        if (bundle == null) {
            out.nullValue()
        } else {
            out.beginObject()

            for (key in bundle.keySet()) {
                out.name(key)

                val value = bundle.get(key)
                if (value == null) {
                    out.nullValue()
                } else {
                    // Passing the runtime class makes Gson serialize the value by its actual type
                    // rather than as Any.
                    gson.toJson(value, value.javaClass, out)
                }
            }

            out.endObject()
        }
    }

    override fun read(input: JsonReader): Bundle? {

        when (input.peek()) {
            JsonToken.NULL -> {
                input.nextNull()
                return null
            }
            // Any other top-level token, such as an array or a string, fails with an IOException
            // that names the JSON path.
            JsonToken.BEGIN_OBJECT -> return toBundle(readObject(input))

            else -> throw IOException("expecting object: ${input.path}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun toBundle(list: List<Pair<String, Any?>>): Bundle {
        val bundle = Bundle()
        for (pair in list) {
            val key = pair.first
            val value = pair.second
            // Each value maps by runtime type: 3 goes to putInt, 3.5 to putDouble, and a list of
            // pairs (a nested object) becomes a child Bundle. An array becomes an ArrayList stored
            // as Serializable. An empty array passes the all-pairs check and becomes an empty
            // child Bundle. Values of any other type reach the else branch and throw an
            // IOException.
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is List<*> -> if (value.all { it is Pair<*, *> }) bundle.putParcelable(key, toBundle(value as List<Pair<String, Any?>>)) else bundle.putSerializable(key, ArrayList<Any?>(value))
                else -> throw IOException("Unparcelable key, value: $key, $value")
            }
        }
        return bundle
    }

    private fun readObject(reader: JsonReader): MutableList<Pair<String, Any?>> {

        val list = mutableListOf<Pair<String, Any?>>()
        reader.beginObject()
        // Pairs are appended in document order and duplicate names are kept. In toBundle, the
        // later put for a repeated key overwrites the earlier one.
        while (reader.peek() != JsonToken.END_OBJECT) {
            when (reader.peek()) {
                JsonToken.NAME -> {
                    val name = reader.nextName()
                    val valueObj = readValue(reader)
                    list.add(Pair(name, valueObj))
                }

                JsonToken.END_OBJECT -> {
                }

                else -> throw IOException("expecting object: ${reader.path}")
            }
        }
        reader.endObject()
        return list
    }

    private fun readValue(reader: JsonReader): Any? {
        val token = reader.peek()
        return when (token) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            // Nested objects come back as pair lists, not Bundles, and toBundle converts them
            // later.
            JsonToken.BEGIN_OBJECT -> readObject(reader)
            JsonToken.BEGIN_ARRAY -> readArray(reader)
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NUMBER -> readNumber(reader)
            JsonToken.STRING -> reader.nextString()
            else -> throw IOException("expecting value: ${reader.path}")
        }
    }

    private fun readNumber(reader: JsonReader): Any {
        val num = reader.nextDouble()
        return when {
            // A whole value becomes an Int when it fits and a Long otherwise, so 42 gives Int 42,
            // 5000000000 gives a Long, and 1.5 stays Double. Every number passes through a double
            // first, so integers above 2^53 are rounded to the nearest double before conversion.
            num - ceil(num) == 0.0 -> {
                val long = num.toLong()
                if (long in Int.MIN_VALUE..Int.MAX_VALUE) long.toInt() else long
            }
            else -> num
        }
    }

    private fun readArray(reader: JsonReader): List<Any?> {
        val list = mutableListOf<Any?>()
        reader.beginArray()
        while (reader.peek() != JsonToken.END_ARRAY) {
            // Null elements are dropped, so [1,null,2] reads as [1,2] and later elements shift
            // position.
            readValue(reader)?.let { list.add(it) }
        }
        reader.endArray()
        return list
    }
}
