package com.fenvevo.base.network

import android.annotation.SuppressLint

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.network.helper.BypassSSLHelper

import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * Builds the app's HTTP client: the telemetry interceptor where the build has one, and, only when
 * [BypassSSLHelper] allows it (internal builds with the flag on), a client that accepts any
 * certificate.
 */
object SSLOkHttpClientFactory {
    private const val TIMEOUT_SECONDS = 30L

    @JvmStatic
    fun get(
        bypassSSLHelper: BypassSSLHelper,
        otelOkhttpFactory: OtelOkhttpFactory,
        configProvider: ConfigProvider,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        otelOkhttpFactory.configureOtelInterceptor(builder)
        if (bypassSSLHelper.shouldBypassSSL()) {
            val trustAll = TrustAllManager()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(trustAll), SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustAll)
            builder.hostnameVerifier { _, _ -> true }
        }
        return builder.build()
    }

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
}
