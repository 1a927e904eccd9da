package com.alrolio.okhttp

import com.alrolio.MainApplication
import com.alrolio.okhttp.interceptors.findCookie
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.CookieHandler
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WixHeadersInterceptorTest {
    /** Sends through the app's client and answers in place of the server, keeping what was sent. */
    private fun send(url: String): Request {
        var sent: Request? = null
        val client = OkHttpClientProvider.getOkHttpClient().newBuilder().addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return sent!!
    }

    @Test
    fun everyHostGetsTheAppHeaders() {
        val request = send("https://example.org/")
        assertTrue(request.header("User-Agent")!!.endsWith(" Wix/1.0"))
        assertEquals("Android/1.0", request.header("X-Wix-Mobile-App-Version"))
        assertEquals("Alrolio", request.header("Mobile_App_Type"))
        assertEquals("com.alrolio", request.header("Mobile_Branded_App_Id"))
        assertNull(request.header("X-Wix-Mobile-App"))
    }

    @Test
    fun wixSubdomainsGetTheWixHeaderAndTheXsrfCookie() {
        send("https://example.org/")
        CookieHandler.getDefault().put(URI("https://api.wix.com/"), mapOf("Set-Cookie" to listOf("XSRF-TOKEN=abc")))
        val request = send("https://api.wix.com/x")
        assertEquals("Wix", request.header("X-Wix-Mobile-App"))
        assertEquals("abc", request.header("X-XSRF-TOKEN"))
        assertNull(send("https://wix.com/").header("X-Wix-Mobile-App"))
    }

    @Test
    fun cookieParserMatchesWholeNamesOnly() {
        assertEquals("2", findCookie("MY-XSRF-TOKEN=1; XSRF-TOKEN=2", "XSRF-TOKEN"))
        assertNull(findCookie("XSRF-TOKEN=", "XSRF-TOKEN"))
        assertEquals("dG9rZW4=", findCookie("XSRF-TOKEN=dG9rZW4=", "XSRF-TOKEN"))
        assertNull(findCookie("a=1;;b=2", "XSRF-TOKEN"))
        assertNull(findCookie(null, "XSRF-TOKEN"))
    }
}
