/*
 * Firmware download stages, whose name becomes the "step" tag value.
 */
package com.fenvevo.merchant.reader.monitoring.reader

sealed class Step private constructor(val name: String) {
    object Start : Step("start")
    object Success : Step("success")
    object Failed : Step("failed")
}
