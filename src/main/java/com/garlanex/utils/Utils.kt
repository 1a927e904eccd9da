package com.garlanex.utils

import android.content.Context
import android.content.pm.PackageManager
import com.garlanex.config.AppIds

fun getMyAndroidAppId(context: Context): String {
  return context.packageName
}

fun isAppInstalled(context: Context, androidId: String): Boolean {
  return try {
    context.packageManager.getPackageInfo(androidId, 0)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }
}

/**
 * Storage ids of the related apps (all listed apps but this one) that are installed, in config
 * order.
 */
fun getInstalledStorageIds(context: Context, appIds: AppIds): List<String> {
  val myAndroidId = getMyAndroidAppId(context)
  return appIds.getAndroidIds()
    .filter { it != myAndroidId && isAppInstalled(context, it) }
    .map { appIds.getStorageId(it) }
}
