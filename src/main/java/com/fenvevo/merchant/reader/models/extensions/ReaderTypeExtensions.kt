/*
 * Classifies every Reader.Type for two Bluetooth capabilities using exhaustive when expressions
 * with no else branch, so a newly added type fails to compile until it is listed in both.
 */
package com.fenvevo.merchant.reader.models.extensions

import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.Reader.Type.AIR
import com.fenvevo.merchant.reader.models.Reader.Type.AIR_LITE
import com.fenvevo.merchant.reader.models.Reader.Type.PIN_PLUS
import com.fenvevo.merchant.reader.models.Reader.Type.PIN_PLUS_CLESS
import com.fenvevo.merchant.reader.models.Reader.Type.PIN_PLUS_LITE
import com.fenvevo.merchant.reader.models.Reader.Type.SOLO
import com.fenvevo.merchant.reader.models.Reader.Type.SOLO_UL
import com.fenvevo.merchant.reader.models.Reader.Type.THREE_G

fun Reader.Type.canBluetoothBeReset(): Boolean = when (this) {
    AIR, THREE_G, SOLO -> true
    PIN_PLUS_LITE,
    PIN_PLUS,
    AIR_LITE,
    SOLO_UL,
    PIN_PLUS_CLESS -> false
}

/**
 * AIR can be reset but not turned off, THREE_G and SOLO allow both, and every other type allows
 * neither.
 */
fun Reader.Type.canBluetoothBeTurnedOff(): Boolean = when (this) {
    AIR_LITE,
    AIR,
    PIN_PLUS,
    PIN_PLUS_LITE,
    PIN_PLUS_CLESS,
    SOLO_UL -> false
    THREE_G, SOLO -> true
}
