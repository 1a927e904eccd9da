// Stand-in for the Stripe tap-to-pay reader service's shared types (com.stripe.cots.common).
package com.stripe.cots.common

enum class CotsError { NO_ERROR, ATTESTATION_DEVICE_TAMPERED, ATTESTATION_API_CONNECTION_ERROR, ATTESTATION_SERVER_ERROR, ATTESTATION_API_RESPONSE_DECODING, UNEXPECTED_ERROR }

/** Receives the reader's status changes. */
interface CotsStatusManager {
    fun onStatus(status: String)
}

/** One log line of the reader service. */
data class CotsLogEvent(val tag: String, val name: String? = null, val message: String?, val time: Long? = null)
