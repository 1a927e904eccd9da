package com.dorterel.model

/**
 * Tap-to-pay support of this device; error is the first failing check, null when supported.
 */
class T2PSupport(val isSupported: Boolean, val error: LocalErrors?)
