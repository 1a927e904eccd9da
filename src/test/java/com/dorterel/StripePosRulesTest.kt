package com.dorterel

import com.dorterel.model.LocalErrors
import com.dorterel.model.T2PSupport
import com.dorterel.utils.Converters
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.api.ApiErrorType
import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentMethod
import com.stripe.stripeterminal.external.models.PaymentMethodDetails
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.SetupError
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the StripePos jobs rest on: error codes, converters, refund errors, SDK JSON. */
@RunWith(RobolectricTestRunner::class)
class StripePosRulesTest {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun localErrorCodesAreUniqueAndStripeCodesMapOntoThem() {
        assertEquals(LocalErrors.values().size, LocalErrors.values().map { it.errorCode }.toSet().size)
        val expected = mapOf(
            TerminalErrorCode.CANCELED to LocalErrors.CANCELED,
            TerminalErrorCode.DECLINED_BY_READER to LocalErrors.PAYMENT_DECLINED_BY_READER,
            TerminalErrorCode.UNSUPPORTED_OPERATION to LocalErrors.OTHER,
            TerminalErrorCode.LOCAL_MOBILE_LIBRARY_NOT_INCLUDED to LocalErrors.GMS_UNAVAILABLE,
            TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_DEVICE to LocalErrors.TAP_TO_PAY_UNAVAILABLE,
            TerminalErrorCode.ANDROID_API_LEVEL_ERROR to LocalErrors.UNSUPPORTED_ANDROID_VERSION,
        )
        expected.forEach { (code, local) -> assertEquals(local, Converters.fromStripeToLocalError(code)) }
        // Every code named alike on both sides maps onto its namesake
        TerminalErrorCode.values().filter { code -> LocalErrors.values().any { it.name == code.name } }
            .forEach { assertEquals(it.name, Converters.fromStripeToLocalError(it).name) }
    }

    @Test
    fun convertersFillReaderDefaultsAndNameTypesForJavaScript() {
        val bare = Converters.fromReaderToReaderWithDefaults(Reader(null, DeviceType.WISEPOS_E, null, null))
        assertEquals(listOf("N/A", 1.0f, null, "WISE_POS_E"),
            listOf(bare.serialNumber, bare.batteryLevel, bare.deviceSoftwareVersion, bare.deviceType))
        assertEquals("WISE_PAD_3", Converters.fromReaderToReaderWithDefaults(Reader("s", DeviceType.WISEPAD_3, 0.5f, "1")).deviceType)
        assertNull(Converters.fromConnectedReaderToNativeMap(null))

        assertEquals(mapOf("isSupported" to true, "error" to null),
            Converters.fromT2PSupportStatusToNativeMap(T2PSupport(true, null)).toHashMap())
        assertEquals("7002", Converters.fromT2PSupportStatusToNativeMap(T2PSupport(false, LocalErrors.NFC_DISABLED)).toHashMap()["error"])

        val charges = listOf(
            Charge("ch_1", paymentMethodDetails = PaymentMethodDetails(PaymentMethodType.INTERAC_PRESENT)),
            Charge("ch_2"),
        )
        assertEquals(listOf("interacPresent", "N/A"),
            Converters.fromChargesToChargesDto(charges).toArrayList().map { (it as Map<*, *>)["paymentMethodType"] })
        assertEquals(0, Converters.fromChargesToChargesDto(null).size())
    }

    @Test
    fun refundErrorsAreResolvedFromTheApiError() {
        fun resolve(type: ApiErrorType?, message: String?, declineCode: String? = null) = PaymentFlow.resolveDeclineDetails(
            TerminalException(TerminalErrorCode.STRIPE_API_ERROR, "x", null, type?.let { ApiError(it, message, declineCode) }),
        )
        assertEquals(LocalErrors.ALREADY_REFUNDED, resolve(ApiErrorType.CARD_ERROR, "", "charge_already_refunded"))
        assertEquals(LocalErrors.REFUND_WRONG_CARD, resolve(ApiErrorType.CARD_ERROR, "Refund amount 5 is greater than"))
        assertEquals(LocalErrors.REFUND_AMOUNT_ERROR, resolve(ApiErrorType.INVALID_REQUEST_ERROR, "refund AMOUNT \$15.00 is greater than 10"))
        assertEquals(LocalErrors.ALREADY_REFUNDED, resolve(ApiErrorType.INVALID_REQUEST_ERROR, "Charge ch_1 has already been refunded."))
        assertNull(resolve(ApiErrorType.INVALID_REQUEST_ERROR, "The refund amount 5 is greater than 1"))
        assertNull(resolve(null, null))
        assertEquals("Wrong currency", PaymentFlow.getCustomErrorMessage(LocalErrors.REFUND_CURRENCY_MISMATCH))
        assertNull(PaymentFlow.getCustomErrorMessage(LocalErrors.REFUND_AMOUNT_ERROR))
    }

    @Test
    fun adaptersRoundTripAPaymentIntentAndItsParts() {
        val adapter = moshi.adapter(PaymentIntent::class.java)
        assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter(PaymentIntent)"))
        val intent = adapter.fromJson(
            """{"id":"pi_1","amount":1500,"currency":"usd","status":"SUCCEEDED","extra":[1],"paymentMethod":{"id":"pm_1"},
               "charges":{"data":[{"id":"ch_1","amount":1500,"paymentIntent":"pi_1","paymentMethodDetails":{"type":"CARD_PRESENT"}}]},
               "lastPaymentError":{"type":"CARD_ERROR","message":"declined"}}""",
        )!!
        assertEquals(listOf<Any?>("pi_1", 1500L, 0L, false, "pm_1", ApiErrorType.CARD_ERROR),
            listOf(intent.id, intent.amount, intent.created, intent.livemode, intent.paymentMethodUnion?.id, intent.lastPaymentError?.type))
        val charge = intent.charges.single()
        assertEquals(listOf<Any?>("ch_1", "pi_1", PaymentMethodType.CARD_PRESENT), listOf(charge.id, charge.paymentIntentId, charge.paymentMethodDetails?.type))
        val json = adapter.toJson(intent)
        assertEquals(json, adapter.toJson(adapter.fromJson(json)))
        assertTrue(json.contains("\"paymentIntent\":\"pi_1\""))

        for (type in listOf<Class<*>>(Charge::class.java, PaymentMethod::class.java, Refund::class.java)) {
            val partial = moshi.adapter<Any>(type)
            val text = partial.toJson(partial.fromJson("""{"id":"x_1","amount":7,"type":"card_present","card":{"last4":"4242"}}"""))
            assertEquals(text, partial.toJson(partial.fromJson(text)))
        }
        val setupError = moshi.adapter(SetupError::class.java)
            .fromJson("""{"type":"CARD_ERROR","paymentMethod":{"id":"pm_2","card":{"last4":"0005"}}}""")!!
        assertEquals("0005", setupError.paymentMethod?.cardDetails?.last4)
    }

    @Test
    fun adaptersRejectMissingAndNullRequiredValues() {
        for ((type, json) in listOf(
            PaymentIntent::class.java to """{"amount":1}""",
            PaymentIntent::class.java to """{"id":"pi_1","amount":null}""",
            Charge::class.java to """{"id":"ch_1","captured":null}""",
            Refund::class.java to """{"id":null}""",
            SetupError::class.java to """{"code":"x"}""",
        )) {
            try {
                moshi.adapter(type).fromJson(json)
                throw AssertionError("accepted $json")
            } catch (e: JsonDataException) {
            }
        }
    }
}
