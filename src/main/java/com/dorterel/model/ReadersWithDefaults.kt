package com.dorterel.model

/**
 * A reader as JavaScript receives it, with the defaults of Converters filled in.
 */
class ReadersWithDefaults(
    val serialNumber: String,
    val batteryLevel: Float,
    val deviceSoftwareVersion: String?,
    val deviceType: String,
)
