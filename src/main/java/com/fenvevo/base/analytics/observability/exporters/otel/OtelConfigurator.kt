package com.fenvevo.base.analytics.observability.exporters.otel

import io.opentelemetry.sdk.OpenTelemetrySdk

interface OtelConfigurator {
    fun getOtelSDK(): OpenTelemetrySdk?
}
