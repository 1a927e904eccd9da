// Stand-in for the Stripe Terminal SDK's API error: what the simulated payment server answers
// with when it refuses a request.
package com.stripe.stripeterminal.external.api

class ApiError(
    val type: ApiErrorType?,
    val message: String?,
    val declineCode: String? = null,
)

enum class ApiErrorType {
    CARD_ERROR,
    INVALID_REQUEST_ERROR,
}
