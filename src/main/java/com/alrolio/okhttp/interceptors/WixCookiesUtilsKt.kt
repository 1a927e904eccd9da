@file:JvmName("WixCookiesUtilsKt")

package com.alrolio.okhttp.interceptors

/**
 * Returns null when the header is null or no entry is named cookieName or has no value.
 */
fun findCookie(cookieHeader: String?, cookieName: String): String? {
  if (cookieHeader == null) return null
  val cookies = cookieHeader.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
  for (entry in cookies) {
    val keyVal = entry.split("=".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (keyVal.firstOrNull()?.trim() == cookieName) {
      return keyVal.getOrNull(1)
    }
  }

  return null
}
