// Stand-in for the Stripe Terminal SDK's payment models, shaped as the SDK's own JSON adapters
// (src/main/java, same package) build and read them: same constructor parameters, order and
// defaults. @JsonClass lets Moshi find those adapters by name.
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonClass
import com.stripe.stripeterminal.external.api.ApiError

@JsonClass(generateAdapter = true)
class PaymentIntent(
    val id: String,
    val amount: Long = 0L,
    val amountCapturable: Long = 0L,
    val amountReceived: Long = 0L,
    val application: String? = null,
    val applicationFeeAmount: Long = 0L,
    val canceledAt: Long = 0L,
    val cancellationReason: String? = null,
    val captureMethod: String? = null,
    charges: ChargesList? = null,
    val clientSecret: String? = null,
    val confirmationMethod: String? = null,
    val created: Long = 0L,
    val currency: String? = null,
    val customer: String? = null,
    val description: String? = null,
    val invoice: String? = null,
    val lastPaymentError: ApiError? = null,
    val livemode: Boolean = false,
    val metadata: Map<String, String>? = null,
    val onBehalfOf: String? = null,
    val paymentMethodUnion: PaymentMethodUnion? = null,
    val receiptEmail: String? = null,
    val review: String? = null,
    val setupFutureUsage: String? = null,
    val statementDescriptor: String? = null,
    var status: PaymentIntentStatus? = null,
    val transferGroup: String? = null,
    val amountDetails: AmountDetails? = null,
    val amountTip: Long? = null,
    val statementDescriptorSuffix: String? = null,
    val paymentMethodOptions: PaymentMethodOptions? = null,
    /** Kept on the device only: the adapters neither read nor write it. */
    val localNote: String? = null,
) {
    /** Never null: an intent without charges has an empty list. */
    var charges: ChargesList = charges ?: ChargesList()
}

/** The charges of an intent: a JSON object holding the list under "data". */
class ChargesList(val data: List<Charge> = emptyList()) : List<Charge> by data

enum class PaymentIntentStatus {
    REQUIRES_PAYMENT_METHOD,
    REQUIRES_CONFIRMATION,
    CANCELED,
    SUCCEEDED,
}

/** An intent's payment method: its id, or the whole object once expanded. */
class PaymentMethodUnion(val id: String? = null, val paymentMethod: PaymentMethod? = null)

class AmountDetails(val tip: Long? = null)

class PaymentMethodOptions(val requestExtendedAuthorization: Boolean? = null)

@JsonClass(generateAdapter = true)
data class Charge(
    val id: String,
    val amount: Long = 0L,
    var amountRefunded: Long = 0L,
    val application: String? = null,
    val applicationFee: String? = null,
    val applicationFeeAmount: Long = 0L,
    val balanceTransaction: String? = null,
    val captured: Boolean = false,
    val created: Long = 0L,
    val currency: String? = null,
    val customer: String? = null,
    val description: String? = null,
    val dispute: String? = null,
    val failureCode: String? = null,
    val failureMessage: String? = null,
    val invoice: String? = null,
    val livemode: Boolean = false,
    val metadata: Map<String, String>? = null,
    val onBehalfOf: String? = null,
    val order: String? = null,
    val paid: Boolean = false,
    val paymentIntentId: String? = null,
    val paymentMethodId: String? = null,
    val paymentMethodDetails: PaymentMethodDetails? = null,
    val receiptEmail: String? = null,
    val receiptNumber: String? = null,
    val receiptUrl: String? = null,
    var refunded: Boolean = false,
    val review: String? = null,
    val statementDescriptor: String? = null,
    val status: String? = null,
    val transfer: String? = null,
    val transferGroup: String? = null,
    val statementDescriptorSuffix: String? = null,
    val calculatedStatementDescriptor: String? = null,
)

data class PaymentMethodDetails(
    val type: PaymentMethodType? = null,
    val cardPresentDetails: CardPresentDetails? = null,
)

enum class PaymentMethodType(val typeName: String) {
    CARD_PRESENT("card_present"),
    INTERAC_PRESENT("interac_present"),
}

data class CardDetails(val brand: String? = null, val last4: String? = null)

data class CardPresentDetails(val brand: String? = null, val last4: String? = null)

@JsonClass(generateAdapter = true)
class PaymentMethod(
    val id: String,
    val cardDetails: CardDetails? = null,
    val cardPresentDetails: CardPresentDetails? = null,
    val created: Long = 0L,
    val customer: String? = null,
    val livemode: Boolean = false,
    val metadata: Map<String, String>? = null,
    val type: String? = null,
    val interacPresentDetails: CardPresentDetails? = null,
)

@JsonClass(generateAdapter = true)
class Refund(
    val id: String,
    val amount: Long?,
    val chargeId: String?,
    val currency: String?,
    val description: String?,
    val metadata: Map<String, String>?,
    val paymentIntentId: String?,
    val reason: String?,
    val created: Long?,
    val status: String?,
    val balanceTransaction: String?,
    val failureBalanceTransaction: String?,
    val failureReason: String?,
    val receiptNumber: String?,
    val sourceTransferReversal: String?,
    val transferReversal: String?,
    val paymentMethodDetails: PaymentMethodDetails? = null,
)

@JsonClass(generateAdapter = true)
class SetupError(
    val code: String?,
    val declineCode: String?,
    val docUrl: String?,
    val message: String?,
    val param: String?,
    val paymentMethod: PaymentMethod?,
    val paymentMethodType: String?,
    val type: SetupErrorType,
)

enum class SetupErrorType {
    CARD_ERROR,
    INVALID_REQUEST_ERROR,
}
