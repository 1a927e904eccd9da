package com.dorterel

import android.bluetooth.BluetoothAdapter
import android.os.Build
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * False when the device has no Bluetooth adapter.
 */
@Suppress("DEPRECATION")
fun isBluetoothEnabled(): Boolean {
    return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
}

/**
 * The Terminal SDK runs from Android 8.0 (O) on.
 */
fun isAndroidVersionSupported(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

/**
 * Reads the build's identity the way the Android emulator and Genymotion fill it in.
 */
fun isEmulator(): Boolean {
    return Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || Build.PRODUCT.startsWith("sdk")
}

fun emptyEventBody(): WritableMap {
    return Arguments.createMap()
}
