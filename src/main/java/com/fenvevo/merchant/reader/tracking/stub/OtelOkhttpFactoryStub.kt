/*
 * Provides an OpenTelemetry OkHttp factory that leaves the given client builder untouched, adding
 * no interceptor.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory

import javax.inject.Inject

import okhttp3.OkHttpClient

class OtelOkhttpFactoryStub @Inject constructor() : OtelOkhttpFactory {
    override fun configureOtelInterceptor(builder: OkHttpClient.Builder) {
        // no OTEL in this variant
    }
}
