package com.fenvevo.observabilitylib.tracking.metric

import com.fenvevo.observabilitylib.core.LogParameterValue

data class LogMetric(
    val metricName: String,
    val attributes: Map<String, LogParameterValue>,
)
