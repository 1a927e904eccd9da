package com.fenvevo.base.analytics.observability.exporters.otel

import okhttp3.OkHttpClient

/**
 * Adds the OpenTelemetry interceptor to the app's HTTP client, where the build has one.
 */
interface OtelOkhttpFactory {
    fun configureOtelInterceptor(builder: OkHttpClient.Builder)
}
