// Stand-in for the Stripe tap-to-pay reader service's request and response models (com.stripe.cots.aidlservice).
package com.stripe.cots.aidlservice

class CotsDiscoverReaderRequest

class CotsDiscoverReaderResponse(val reader: CotsReader)

class CotsActivateReaderRequest(
    val sessionToken: String?,
    val rpcSessionToken: String?,
    val clientType: String?,
    val clientVersion: String?,
    val deviceUuid: String?,
    val countryCode: String?
)

class CotsActivateReaderResponse(val reader: CotsReader)

class CotsDisconnectReaderRequest

class CotsDisconnectReaderResponse

class CotsCollectPaymentMethodRequest(val amount: Long, val currency: String)

class CotsCollectPaymentMethodResponse(val result: CotsContactlessResult)

class CotsCancelCollectPaymentMethodRequest

class CotsCancelCollectPaymentMethodResponse

data class CotsReader(val serial: String, val error: CotsError, val message: String?) {
    enum class CotsError { NO_ERROR, ATTESTATION_DEVICE_TAMPERED, ATTESTATION_API_CONNECTION_ERROR, ATTESTATION_SERVER_ERROR, ATTESTATION_API_RESPONSE_DECODING, UNEXPECTED_ERROR }
}

data class CotsContactlessResult(val outcome: ContactlessOutcome, val primary: String, val secondary: String, val extra: String) {
    enum class ContactlessOutcome { APPROVED, ONLINE_REQUEST, DECLINED, TRY_AGAIN, CANCELED, FAILED }
}
