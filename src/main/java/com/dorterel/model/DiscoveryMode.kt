package com.dorterel.model

import androidx.annotation.Keep

/**
 * The discovery modes JavaScript names; any other string means a Bluetooth scan.
 */
@Keep
enum class DiscoveryMode(val stringName: String) {
    LOCAL("local"),
    INTERNET("internet");
}
