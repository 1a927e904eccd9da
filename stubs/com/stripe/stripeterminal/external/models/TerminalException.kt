// Stand-in for the Stripe Terminal SDK's TerminalException: the error that the simulated reader
// and payment server hand to failure callbacks.
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.api.ApiError

class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
    val apiError: ApiError? = null,
) : Exception(errorMessage, cause) {
    enum class TerminalErrorCode {
        ALREADY_CONNECTED_TO_READER,
        CANCELED,
        BLUETOOTH_DISCONNECTED,
        BLUETOOTH_ERROR,
        BLUETOOTH_LOW_ENERGY_UNSUPPORTED,
        BLUETOOTH_PERMISSION_DENIED,
        BLUETOOTH_SCAN_TIMED_OUT,
        CANCEL_FAILED,
        CARD_INSERT_NOT_READ,
        CARD_READ_TIMED_OUT,
        CARD_REMOVED,
        CARD_SWIPE_NOT_READ,
        CONNECTION_TOKEN_PROVIDER_ERROR,
        INVALID_CLIENT_SECRET,
        LOCATION_SERVICES_DISABLED,
        NOT_CONNECTED_TO_READER,
        DECLINED_BY_READER,
        DECLINED_BY_STRIPE_API,
        PROCESS_INVALID_PAYMENT_INTENT,
        READER_BUSY,
        READER_COMMUNICATION_ERROR,
        READER_SOFTWARE_UPDATE_FAILED,
        READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW,
        READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED,
        READER_SOFTWARE_UPDATE_FAILED_READER_ERROR,
        READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR,
        REQUEST_TIMED_OUT,
        SESSION_EXPIRED,
        STRIPE_API_ERROR,
        STRIPE_API_RESPONSE_DECODING_ERROR,
        UNEXPECTED_SDK_ERROR,
        UNSUPPORTED_OPERATION,
        UNSUPPORTED_SDK,
        UNSUPPORTED_READER_VERSION,
        ANDROID_API_LEVEL_ERROR,
        LOCAL_MOBILE_LIBRARY_NOT_INCLUDED,
        LOCAL_MOBILE_NFC_DISABLED,
        LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION,
        LOCAL_MOBILE_UNSUPPORTED_DEVICE,
    }
}

/** What a ConnectionTokenProvider reports when it has no token to give. */
class ConnectionTokenException(message: String) : Exception(message)
