package com.fenvevo.designlib.circuitui.models

/**
 * attributeValue is the value of the XML attribute sumupHeaderBarTitleSuperscriptTitleStyle.
 */
enum class SumUpHeaderBarTitleSuperscriptTitleStyle(val attributeValue: Int) {
    Normal(0),
    Swapped(1),
}
