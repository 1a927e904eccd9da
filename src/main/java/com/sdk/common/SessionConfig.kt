package com.sdk.common

/**
 * The kernel settings of one reader session.
 */
class SessionConfig(val settings: Settings) {
    class Settings(private val bytes: ByteArray) {
        fun toBytes(): ByteArray = bytes.copyOf()
    }
}
