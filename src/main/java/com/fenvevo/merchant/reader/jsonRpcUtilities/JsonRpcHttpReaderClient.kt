package com.fenvevo.merchant.reader.jsonRpcUtilities

import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * JSON-RPC 2.0 over HTTP POST to the environment's triangle URL. Each call's outcome goes to the
 * JSON-RPC logger; a call that fails to reach the server is also logged as a reader exception.
 */
class JsonRpcHttpReaderClient(
    private val analytics: Analytics,
    private val observabilityAdapter: ReaderObservabilityAdapterApi,
    private val jsonRpcLogger: JsonRpcLogger,
    private val httpClient: OkHttpClient,
    private val deviceInformation: DeviceInformation,
    private val environmentHandler: EnvironmentHandler,
) : JsonRpcReaderClient {
    private val ids = AtomicInteger()

    override fun call(method: String, params: JSONObject, accessToken: String?): JSONObject {
        val url = environmentHandler.apiTriangleUrl
        val request = JSONObject()
            .put("jsonrpc", "2.0")
            .put("id", ids.incrementAndGet())
            .put("method", method)
            .put("params", params)
        val httpRequest = Request.Builder()
            .url(url)
            .header("X-Device-UUID", deviceInformation.uuid)
            .apply { accessToken?.let { header("Authorization", "Bearer $it") } }
            .post(request.toString().toRequestBody(JSON))
            .build()
        try {
            httpClient.newCall(httpRequest).execute().use { response ->
                val json = try {
                    JSONObject(response.body?.string().orEmpty())
                } catch (e: JSONException) {
                    jsonRpcLogger.logCubeResult(url, response.code, request, e.javaClass, null)
                    throw IOException("Not a JSON-RPC response", e)
                }
                jsonRpcLogger.logCubeResultFromJsonResponse(url, response.code, request, null, json)
                return json
            }
        } catch (e: IOException) {
            if (e.cause !is JSONException) {
                jsonRpcLogger.logCubeResult(url, null, request, e.javaClass, null)
            }
            observabilityAdapter.logException("JSON-RPC $method failed: ${e.message}")
            throw e
        }
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
