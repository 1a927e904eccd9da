package com.fenvevo.observabilitylib.tracking.event

import com.fenvevo.observabilitylib.core.LogParameterValue

enum class LogLevel {
    INFO,
    ERROR
}

data class LogEvent(
    val name: String,
    val attributes: Map<String, LogParameterValue>,
    val level: LogLevel = LogLevel.INFO,
)
