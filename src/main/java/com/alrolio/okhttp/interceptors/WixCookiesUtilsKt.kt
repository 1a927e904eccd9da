@file:JvmName("WixCookiesUtilsKt")

package com.alrolio.okhttp.interceptors

/**
 * Returns null when the header is null or no entry contains cookieName.
 */
fun findCookie(cookieHeader: String?, cookieName: String): String? {
  if (cookieHeader == null) return null
  val cookies = cookieHeader.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
  for (entry in cookies) {
    if (entry.contains(cookieName)) {
      val keyVal = entry.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
      return keyVal[1]
    }
  }

  return null
}
