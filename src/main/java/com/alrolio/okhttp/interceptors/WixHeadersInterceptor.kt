/*
 * Runs every outgoing OkHttp request through an ordered list of header transformations before
 * passing it down the chain. Each HeaderDomainTransformation pairs a host regex with functions.
 * intercept tests the request host against each regex in list order. On a match, it threads the
 * request through that entry's functions, each one receiving the previous one's output.
 */
package com.alrolio.okhttp.interceptors

import android.content.Context
import java.net.CookieHandler
import java.net.CookieManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

data class HeaderDomainTransformation(val domainRegex: String, val functions: List<(Request, Context) -> Request>)

class WixHeadersInterceptor(val context: Context) : Interceptor {

  init {
    // Each construction installs a new process-wide CookieManager as the default handler, and
    // AddXSRFFromCookie reads cookies back from it.
    CookieHandler.setDefault(CookieManager())
  }

  private val wixHeadersTransformers = listOf(
    HeaderDomainTransformation(
      domainRegex = ".*",
      functions = listOf(
        AddUserAgent,
        MobileAppType,
        MobileBrandedAppId,
        RequestHeaderVersionName
      )
    ),
    HeaderDomainTransformation(
      domainRegex = ".*\\.wix\\.com",
      functions = listOf(
        AddWixHeader,
        AddXSRFFromCookie
      )
    ),
    HeaderDomainTransformation(
      domainRegex = "frog.alrolio.com",
      functions = listOf(
        OrangeBiCustomUserAgent
      )
    )
  )

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // we'll apply each interceptor
    val updatedRequestHeaders = run {
      var currentRequest = request
      for (transform in wixHeadersTransformers) {
        // matches needs the whole host to fit the regex, so "api.wix.com" matches ".*\\.wix\\.com"
        // but "wix.com" does not; one host can pass through several entries in turn.
        if (currentRequest.url.host.matches(transform.domainRegex.toRegex())) {
          for (interceptFunction in transform.functions) {
            currentRequest = interceptFunction.invoke(currentRequest, context)
          }
        }
      }
      currentRequest
    }

    return chain.proceed(updatedRequestHeaders)
  }
}
