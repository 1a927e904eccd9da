package com.fenvevo.analyticskit

/** The app's product analytics: named events with string parameters. */
interface Analytics {
    fun track(eventName: String, parameters: Map<String, String>)
}
