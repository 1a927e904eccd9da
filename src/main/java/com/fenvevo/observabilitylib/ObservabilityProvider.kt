package com.fenvevo.observabilitylib

import android.util.Log
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric

/**
 * The records of one observability domain (e.g. "cube"). With no exporter attached to this build,
 * each record goes to logcat under the tag "Observability.<domain>".
 */
class ObservabilityProvider internal constructor(domain: String) {
    private val tag = "Observability.$domain"

    val metricLogger = MetricLogger()
    val eventLogger = EventLogger()
    val exceptionLogger = ExceptionLogger()

    inner class MetricLogger {
        fun logMetricSupport(metric: LogMetric) {
            Log.i(tag, "metric ${metric.metricName} ${metric.attributes}")
        }
    }

    inner class EventLogger {
        fun logEventSupport(event: LogEvent) {
            val priority = if (event.level == LogLevel.ERROR) Log.ERROR else Log.INFO
            Log.println(priority, tag, "event ${event.name} ${event.attributes}")
        }
    }

    inner class ExceptionLogger {
        fun logExceptionSupport(exception: LogException) {
            Log.e(tag, "exception", exception.throwable)
        }
    }
}

/** One provider per domain name, made on first use. */
object ObservabilityFactory {
    private val providers = mutableMapOf<String, ObservabilityProvider>()

    @JvmStatic
    @Synchronized
    fun getProvider(domain: String): ObservabilityProvider =
        providers.getOrPut(domain) { ObservabilityProvider(domain) }
}
