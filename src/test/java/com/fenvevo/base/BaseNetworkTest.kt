package com.fenvevo.base

import com.alrolio.MainApplication
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import com.fenvevo.base.network.SSLOkHttpClientFactory
import com.fenvevo.base.network.helper.BypassSSLHelper
import com.fenvevo.txresult.usecase.ConvertAmountToAmountStringUseCase
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BaseNetworkTest {
    private class Config(val internal: Boolean) : ConfigProvider {
        override fun isSdk() = false
        override fun isInternalBuild() = internal
        override val isRegisterApp = false
    }

    private class Flags(val on: Boolean) : FeatureUtils {
        var asked: String? = null
        override fun isFeatureEnabled(featureName: String) = on.also { asked = featureName }
    }

    data class Receipt(val code: String, val total: Double = 0.0)

    @Test
    fun appWiringGivesOneClientAndARetrofitOnTheGateway() {
        val component = (RuntimeEnvironment.getApplication() as MainApplication).fenvevoComponent
        assertSame(component.okHttpClient(), component.retrofit().callFactory())
        assertSame(component.retrofit(), component.retrofit())
        assertEquals("http://localhost:8080/", component.retrofit().baseUrl().toString())
        assertEquals(Receipt("TX1"), component.moshi().adapter(Receipt::class.java).fromJson("""{"code":"TX1"}"""))
    }

    @Test
    fun sslIsBypassedOnlyInInternalBuildsWithTheFlag() {
        val flags = Flags(true)
        assertTrue(BypassSSLHelper(Config(true), flags).shouldBypassSSL())
        assertEquals("Bypass SSL Check", flags.asked)
        assertFalse(BypassSSLHelper(Config(true), Flags(false)).shouldBypassSSL())
        assertFalse(BypassSSLHelper(Config(false), Flags(true)).shouldBypassSSL())
    }

    @Test
    fun clientTrustsAnyCertificateOnlyWhenBypassing() {
        val interceptor = Interceptor { it.proceed(it.request()) }
        val otel = object : OtelOkhttpFactory {
            override fun configureOtelInterceptor(builder: OkHttpClient.Builder) {
                builder.addInterceptor(interceptor)
            }
        }
        val bypassing = SSLOkHttpClientFactory.get(BypassSSLHelper(Config(true), Flags(true)), otel, Config(true))
        val checking = SSLOkHttpClientFactory.get(BypassSSLHelper(Config(false), Flags(true)), otel, Config(false))
        assertEquals(listOf(interceptor), bypassing.interceptors)
        assertTrue(bypassing.hostnameVerifier.verify("any.host", null))
        assertTrue(bypassing.x509TrustManager!!.acceptedIssuers.isEmpty())
        assertEquals("okhttp3.internal.tls.OkHostnameVerifier", checking.hostnameVerifier.javaClass.name)
        assertTrue(checking.x509TrustManager!!.acceptedIssuers.isNotEmpty())
    }

    @Test
    fun amountsAreFormattedInTheDeviceLocaleWithTheCurrencysDecimals() {
        val convert = ConvertAmountToAmountStringUseCase()
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            assertEquals("€12.50", convert(BigDecimal("12.5"), "EUR"))
            assertEquals("¥1,235", convert(BigDecimal("1234.5"), "JPY"))
            Locale.setDefault(Locale.GERMANY)
            assertEquals("12,50\u00a0€", convert(BigDecimal("12.5"), "EUR"))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
