/*
 * Builds the payloads for onCodeReadResult events. A success carries scannedBody, and each failure
 * carries an errorCode from ScannerStatus. Unknown camera errors also add a description.
 */
package com.reactlibrary.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.reactlibrary.scanner.ScannerStatus

fun getSendScanResultParams(result: String): WritableMap = Arguments.createMap().apply {
    putBoolean("success", true)
    putString("scannedBody", result)
}

fun getNoCameraPermissionErrorParams(): WritableMap = Arguments.createMap().apply {
    putBoolean("success", false)
    putInt("errorCode", ScannerStatus.CameraPermissionNotGrantedError.code)
}

fun getSendErrorParams(e: Throwable): WritableMap = Arguments.createMap().apply {
    putBoolean("success", false)
    putInt("errorCode", ScannerStatus.CameraUnknownError.code)
    // This falls back to the localized message; if both are null, description is stored as null.
    putString("description", e.message ?: e.localizedMessage)
}
