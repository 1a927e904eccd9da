/*
 * Defines the per-request header functions that WixHeadersInterceptor chains. Each takes a Request
 * and a Context and returns a new Request. Most build a value from string resources or the package
 * version name and write it through overrideRequestHeader. AddXSRFFromCookie copies the XSRF-TOKEN
 * cookie held by the default CookieHandler into X-XSRF-TOKEN, and only when that cookie exists.
 */
@file:JvmName("WixHeadersInterceptorKt")

package com.alrolio.okhttp.interceptors

import android.content.Context
import android.webkit.WebSettings
import com.alrolio.R
import java.net.CookieHandler
import java.nio.charset.Charset
import okhttp3.Request

private const val USER_AGENT_KEY = "User-Agent"
private const val X_WIX_MOBILE_APP_VERSION_HEADER_KEY = "X-Wix-Mobile-App-Version"
private const val MOBILE_APP_TYPE_HEADER_KEY = "Mobile_App_Type"
private const val MOBILE_BRANDED_APP_ID_HEADER_KEY = "Mobile_Branded_App_Id"
private const val XSRF_TOKEN = "XSRF-TOKEN"
private const val WIX_HEADER_KEY = "X-Wix-Mobile-App"
private const val WIX_HEADER_VALUE = "Wix"
private const val X_XSRF_TOKEN_KEY = "X-XSRF-TOKEN"


/**
 * The result is the WebView default user agent, a space, then "Wix/" and the version name; with
 * versionName "2.0" it ends in " Wix/2.0".
 */
val AddUserAgent: (Request, Context) -> Request = { request, context ->
  val defaultUserAgent = WebSettings.getDefaultUserAgent(context).toByteArray(Charset.forName("ISO-8859-1")).toString(Charsets.UTF_8)
  val wixVersion = "Wix/${context.packageManager.getPackageInfo(context.packageName, 0).versionName}"
  overrideRequestHeader(request, USER_AGENT_KEY, "$defaultUserAgent $wixVersion")
}

/**
 * The value is the requestHeaderVersionName resource, a slash, then the version name, e.g.
 * "<resource>/2.0".
 */
val RequestHeaderVersionName: (Request, Context) -> Request = { request, context ->
  val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
  overrideRequestHeader(request, X_WIX_MOBILE_APP_VERSION_HEADER_KEY, "${context.getString(R.string.requestHeaderVersionName)}/$versionName")
}

val MobileAppType: (Request, Context) -> Request =
  simpleStringResourceHeaderTransform(MOBILE_APP_TYPE_HEADER_KEY, R.string.mobileAppType)

val MobileBrandedAppId: (Request, Context) -> Request =
  simpleStringResourceHeaderTransform(MOBILE_BRANDED_APP_ID_HEADER_KEY, R.string.mobileBrandedAppId)

/**
 * Only the first "Cookie" entry the handler returns for this URL is searched. For "a=1;
 * XSRF-TOKEN=abc", findCookie yields "abc", and any request without that cookie passes through
 * unchanged.
 */
val AddXSRFFromCookie: (Request, Context) -> Request = { request, _ ->
  val cookieValue = CookieHandler.getDefault().get(request.url.toUri(), mapOf())["Cookie"]
  val xsrfValue = findCookie(cookieValue?.firstOrNull(), XSRF_TOKEN)
  if (xsrfValue != null) {
    val mutable = request.newBuilder()
    // header replaces any X-XSRF-TOKEN value already on the request.
    mutable.header(X_XSRF_TOKEN_KEY, xsrfValue)
    mutable.build()
  } else {
    request
  }
}

val AddWixHeader: (Request, Context) -> Request = { request, _ ->
  val mutable = request.newBuilder()
  mutable.header(WIX_HEADER_KEY, WIX_HEADER_VALUE).build()
}

val OrangeBiCustomUserAgent: (Request, Context) -> Request = { request, context ->
  // the build type is fixed to production, so the dev user agent is never applied
  if ("production" == "development") {
    overrideRequestHeader(request, USER_AGENT_KEY, context.getString(R.string.requestHeaderDevBiUserAgent))
  } else {
    request
  }
}

fun overrideRequestHeader(request: Request, key: String, value: String): Request {
  val builder = request.newBuilder()
  // Removing first leaves exactly one value for key. The original request stays as it was, and
  // only the built copy carries the change.
  builder.removeHeader(key).header(key, value)
  return builder.build()
}

/**
 * The resource is read through the Context on every call, so each request gets the current string.
 */
private fun simpleStringResourceHeaderTransform(name: String, stringResourceId: Int): (Request, Context) -> Request = { request, context ->
  overrideRequestHeader(request, name, context.getString(stringResourceId))
}
