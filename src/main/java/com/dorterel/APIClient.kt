package com.dorterel

import com.facebook.react.bridge.ReadableMap
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException

/**
 * Keeps what JavaScript sets: the connection token (the "secret" of the backend's connection
 * token object), the account and the location id. The Terminal asks it for the token whenever it
 * connects a reader.
 */
object APIClient : ConnectionTokenProvider {
    private var token: String? = null
    private var account: Map<String, Any?>? = null
    private var location: String? = null

    val locationId: String?
        get() = location

    fun setToken(data: ReadableMap?) {
        token = if (data != null && data.hasKey("secret") && !data.isNull("secret")) data.getString("secret") else null
    }

    fun setAccount(data: ReadableMap?) {
        account = data?.toHashMap()
    }

    fun setLocationId(locationId: String) {
        location = locationId
    }

    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        token?.takeIf { it.isNotBlank() }?.let { callback.onSuccess(it) }
            ?: callback.onFailure(ConnectionTokenException("No connection token was set"))
    }
}
