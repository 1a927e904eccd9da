package com.fenvevo.base.common.config.model

import android.content.Context
import android.os.Build

/** The device and app that the servers are told about. */
data class DeviceInformation(
    val uuid: String,
    val model: String,
    val osVersion: String,
    val appVersion: String,
) {
    companion object {
        @JvmStatic
        fun create(context: Context, uuid: String) = DeviceInformation(
            uuid = uuid,
            model = "${Build.MANUFACTURER} ${Build.MODEL}",
            osVersion = Build.VERSION.RELEASE ?: "",
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
        )
    }
}
