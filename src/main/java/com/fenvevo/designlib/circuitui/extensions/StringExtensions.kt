/*
 * Capitalizes the first letter, lowercasing fully uppercase input first, so "HELLO" becomes
 * "Hello".
 */
package com.fenvevo.designlib.circuitui.extensions

fun CharSequence?.capitalizeFirstLetter(): String {
    val capitalizeFirstLetter = if (toString().toUpperCase() == toString()) {
        toString().toLowerCase()
    } else toString()

    return capitalizeFirstLetter.capitalize()
}
