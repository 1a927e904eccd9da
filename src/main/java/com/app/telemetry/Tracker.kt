package com.app.telemetry

/**
 * The fields that tag the reader session's telemetry.
 */
object Tracker {
    private val fields = LinkedHashMap<String, String?>()

    fun start(session: String?, version: String?, device: String?, country: String?, app: String, appVersion: String?) {
        synchronized(fields) {
            fields.clear()
            fields["session"] = session
            fields["version"] = version
            fields["device"] = device
            fields["country"] = country
            fields["app"] = app
            fields["appVersion"] = appVersion
        }
    }

    fun clear() = synchronized(fields) { fields.clear() }

    fun fields(): Map<String, String?> = synchronized(fields) { LinkedHashMap(fields) }
}
