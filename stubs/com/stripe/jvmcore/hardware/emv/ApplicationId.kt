// Stand-in for Stripe's jvmcore EMV application identifier (com.stripe.jvmcore.hardware.emv).
package com.stripe.jvmcore.hardware.emv

data class ApplicationId(val id: String)

/** An AID is 5 to 16 bytes, written in hex. */
fun getApplicationIdOrNull(id: String): ApplicationId? =
    if (id.length in 10..32 && id.length % 2 == 0 && id.all { it.isDigit() || it.uppercaseChar() in 'A'..'F' }) ApplicationId(id.uppercase()) else null
