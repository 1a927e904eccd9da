package com.fenvevo.merchant.reader.monitoring.reader

import javax.inject.Qualifier

/** Observability records of the card reader. */
interface ReaderObservabilityAdapterApi {
    fun logException(message: String)
    fun logFirmwareDownloadEvent(step: Step, startDownloadTime: Long?)
    fun logEvent(name: String, tags: Map<String, String>)
    fun logMetric(name: String, tags: Map<String, String>)
}

/** The "hardware.reader" observability provider. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReaderObservability
