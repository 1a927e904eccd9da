package com.fenvevo.base.analytics.util

import com.fenvevo.analyticskit.Analytics

/** An analytics event: its name and parameters. */
interface AnalyticsEvent {
    val name: String
    val parameters: Map<String, String> get() = emptyMap()
}

fun Analytics.trackEvent(event: AnalyticsEvent) = track(event.name, event.parameters)
