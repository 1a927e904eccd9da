/*
 * Turns the outcome of each JSON-RPC call into one metric and one event, both named
 * cube_call_result and carrying the same attributes. Callers that already hold a split-out error
 * pass it to logCubeResult. Callers holding the raw JSON response use
 * logCubeResultFromJsonResponse, which extracts the error code and then delegates. Both methods
 * drop any call whose URL does not contain the environment's apiTriangleUrl.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import com.google.gson.Gson
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.di.dagger.qualifiers.LegacyJavaCompatGson
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.serverdriven.model.Error
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject
import org.json.JSONObject

/**
 * Logs the results of JSON-RPC calls made to CUBE as metrics and events.
 */
class JsonRpcLoggerImpl @Inject constructor(
    @CubeObservability private val observabilityProvider: ObservabilityProvider,
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    @LegacyJavaCompatGson private val gson: Gson,
    private val environmentHandler: EnvironmentHandler
) : JsonRpcLogger {

    /**
     * This is a plain substring match against the current environment's apiTriangleUrl, so any URL
     * that contains it passes, even with extra path or query parts.
     */
    private fun shouldLogCubeCallResult(
        apiUrl: String,
    ): Boolean {
        return environmentHandler.apiTriangleUrl in apiUrl
    }

    override fun logCubeResult(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception>?,
        errorReason: Int?
    ) {
        if (!shouldLogCubeCallResult(apiUrl)) return
        // Success needs all three conditions at once, so a 200 with errorReason 5, or a 500 with
        // no errors, counts as a failure.
        val success = (
            (httpResponseCode == 200) &&
                (errorDomain == null) &&
                (errorReason == null)
            )
        // One map feeds both the metric and the event, and login_version reads the toggle at the
        // moment of the call.
        val attributes = mapOf(
            "method" to observabilityStringValueOrEmpty(
                jsonRequest.optString("method")
            ),
            "success" to LogParameterValue.BooleanLiteral(success),
            "http_status_code" to observabilityStringValueOrEmpty(
                httpResponseCode?.toString()
            ),
            "error_domain" to observabilityStringValueOrEmpty(
                errorDomain?.simpleName
            ),
            "error_reason" to observabilityStringValueOrEmpty(
                errorReason?.toString()
            ),
            "login_version" to LogParameterValue.StringLiteral(
                if (identityAuthLoginToggle.isEnabled()) "app_auth" else "cube"
            )
        )
        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                metricName = "cube_call_result",
                attributes = attributes
            )
        )
        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                name = "cube_call_result",
                attributes = attributes,
                level = if (success) LogLevel.INFO else LogLevel.ERROR
            )
        )
    }

    override fun logCubeResultFromJsonResponse(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception>?,
        jsonResponse: JSONObject?
    ) {
        if (!shouldLogCubeCallResult(apiUrl)) return
        // Only a response that has an "error" key is parsed; a null response, or one without that
        // key, gives a null reason.
        val cubeErrorReason = if (jsonResponse?.has("error") == true) {
            // Any exception, such as "error" not being a JSON object or Gson failing to map it to
            // Error, yields a null reason. A 200 with an unparseable error and no errorDomain
            // therefore still counts as a success.
            runCatching {
                gson.fromJson(
                    jsonResponse.getJSONObject("error").toString(),
                    Error::class.java
                ).code
            }.getOrNull()
        } else {
            null
        }
        logCubeResult(
            apiUrl = apiUrl,
            httpResponseCode = httpResponseCode,
            jsonRequest = jsonRequest,
            errorDomain = errorDomain,
            errorReason = cubeErrorReason
        )
    }
}
