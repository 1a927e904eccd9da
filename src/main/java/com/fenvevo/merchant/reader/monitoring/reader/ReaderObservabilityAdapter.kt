/*
 * Sends reader logs to the provider qualified as @ReaderObservability. logEvent and logMetric wrap
 * each tag value with observabilityStringValueOrEmpty before building the event or metric.
 * logFirmwareDownloadEvent assembles its tags from the saved reader type, an optional elapsed time
 * and the step, then sends them through logEvent.
 */
package com.fenvevo.merchant.reader.monitoring.reader

import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject
import kotlin.ranges.coerceAtMost

class ReaderObservabilityAdapter @Inject constructor(
    @ReaderObservability private val observabilityProvider: ObservabilityProvider,
    private val readerPreferencesManager: ReaderPreferencesManager
) : ReaderObservabilityAdapterApi {

    /**
     * Writes the message locally and also reports an IllegalStateException built here, so the
     * exception logger receives a throwable whose stack trace points at this method.
     */
    override fun logException(message: String) {
        Log.e(message)
        observabilityProvider.exceptionLogger.logExceptionSupport(
            LogException(
                throwable = IllegalStateException(message)
            )
        )
    }

    override fun logFirmwareDownloadEvent(step: Step, startDownloadTime: Long?) {
        val eventTags = buildMap {
            // Requires a saved reader type; if savedReaderType is null, the non-null assertion
            // throws before anything is logged.
            put(
                READER_TYPE,
                readerPreferencesManager.savedReaderType!!.name
            )
            // Adding 500 before the integer division rounds to the nearest second. For example,
            // 1499 ms gives 1, 1500 ms gives 2, and 75400 ms gives 75 before the cap lowers it to
            // 60.
            if (startDownloadTime != null) {
                // Elapsed time rounded to whole seconds
                val elapsedSeconds = sanitizeDownloadTime(
                    (System.currentTimeMillis() - startDownloadTime + 500).toInt() / 1000
                )
                put(DOWNLOAD_TIME, elapsedSeconds.toString())
            }
            put(STEP, step.name)
        }
        logEvent(EVENT_DOWNLOAD_FIRMWARE, eventTags)
    }

    override fun logEvent(
        name: String,
        tags: Map<String, String>
    ) {
        val event = LogEvent(
            name = name,
            attributes = tags.mapValues { observabilityStringValueOrEmpty(it.value) }
        )
        observabilityProvider.eventLogger.logEventSupport(event)
    }

    override fun logMetric(
        name: String,
        tags: Map<String, String>
    ) {
        val metric = LogMetric(
            metricName = name,
            attributes = tags.mapValues { observabilityStringValueOrEmpty(it.value) }
        )
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    /**
     * Caps only the upper end at 60 seconds; smaller values are kept as they are.
     */
    private fun sanitizeDownloadTime(downloadTime: Int): Int = downloadTime.coerceAtMost(MAX_DOWNLOAD_TIME_IN_SECOND)

    companion object {
        private const val MAX_DOWNLOAD_TIME_IN_SECOND = 60

        const val READER_TYPE = "reader_type"
        private const val DOWNLOAD_TIME = "download_time"
        private const val STEP = "step"
        private const val EVENT_DOWNLOAD_FIRMWARE = "download_firmware"
    }
}
