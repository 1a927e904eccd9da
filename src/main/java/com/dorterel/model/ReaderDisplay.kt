package com.dorterel.model

import org.json.JSONException
import org.json.JSONObject

/**
 * The cart to show on the reader, parsed from JavaScript's JSON:
 * {currency, tax, total, lineItems: [{displayName, quantity, amount}]}. A missing or mistyped key
 * throws JSONException.
 */
class ReaderDisplay @Throws(JSONException::class) constructor(json: String) {
    class LineItem(val displayName: String, val quantity: Int, val amount: Long)

    private val data = JSONObject(json)
    val currency: String = data.getString("currency")
    val tax: Long = data.getLong("tax")
    val total: Long = data.getLong("total")
    val lineItems: List<LineItem> = data.getJSONArray("lineItems").let { items ->
        (0 until items.length()).map { index ->
            val item = items.getJSONObject(index)
            LineItem(item.getString("displayName"), item.getInt("quantity"), item.getLong("amount"))
        }
    }
}
