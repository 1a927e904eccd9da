/*
 * Converts Stripe Terminal SDK objects (charges, readers, software updates, tap-to-pay support
 * results and error codes) into React Native bridge maps and arrays, or into local enum values.
 * Readers pass through two steps: fromReaderToReaderWithDefaults fills missing fields with
 * fallbacks, then fromReaderToNativeMap flattens the result into a bridge map, and
 * fromConnectedReaderToNativeMap chains both. Most builders first collect values in a Kotlin map
 * and hand it to Arguments.makeNativeMap or makeNativeArray. The nullable builders return null for
 * null input rather than an empty map, and the object itself keeps no state.
 */
package com.dorterel.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.dorterel.model.LocalErrors
import com.dorterel.model.ReaderType
import com.dorterel.model.ReadersWithDefaults
import com.dorterel.model.T2PSupport
import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode

object Converters {
    /**
     * Only the two present-card type names are recognised and turned into camelCase labels; null
     * or any other name yields "N/A".
     */
    private fun fromChargePaymentMethodDetailsTypeNameToPaymentType(paymentMethod: String?): String {
        return when (paymentMethod) {
            "card_present" -> "cardPresent"
            "interac_present" -> "interacPresent"
            else -> "N/A"
        }
    }

    /**
     * Each charge becomes a six-entry map, and a charge without payment method details gets "N/A"
     * as its paymentMethodType through the helper above; originalDataAsString carries the charge's
     * full toString text.
     */
    fun fromChargesToChargesDto(charges: List<Charge>?): WritableNativeArray {
        val chargesDto = charges?.map { charge ->
            mapOf(
                "stripeId" to charge.id,
                "status" to charge.status,
                "paymentMethodType" to fromChargePaymentMethodDetailsTypeNameToPaymentType(
                    charge.paymentMethodDetails?.type?.typeName
                ),
                "currency" to charge.currency,
                "calculatedStatementDescriptor" to charge.calculatedStatementDescriptor,
                "originalDataAsString" to charge.toString(),
            )
        }
        // A null list produces an empty native array rather than null, so callers always receive
        // an array.
        return Arguments.makeNativeArray(chargesDto ?: emptyList<Any>())
    }

    /**
     * Builds the fallback-filled reader record used by fromReaderToNativeMap. A missing serial
     * number becomes "N/A", while the software version passes through and may stay null.
     */
    fun fromReaderToReaderWithDefaults(reader: Reader): ReadersWithDefaults {
        // A reader that reports no battery level is given 1.0f, so a reader with an unknown level
        // and one reporting 1.0f look the same downstream.
        val batteryLevel = reader.batteryLevel ?: 1.0f
        return ReadersWithDefaults(
            serialNumber = reader.serialNumber ?: "N/A",
            batteryLevel = batteryLevel,
            deviceSoftwareVersion = reader.softwareVersion,
            deviceType = getDeviceTypeString(reader.deviceType).stringName
        )
    }

    /**
     * Returns null for null input; the map keys mirror the four fields of ReadersWithDefaults one
     * to one.
     */
    fun fromReaderToNativeMap(reader: ReadersWithDefaults?): WritableNativeMap? {
        if (reader == null) return null

        val readerWithDefaultsMap =
            mapOf<String, Any?>(
                "serialNumber" to reader.serialNumber,
                "batteryLevel" to reader.batteryLevel,
                "deviceSoftwareVersion" to reader.deviceSoftwareVersion,
                "deviceType" to reader.deviceType
            )
        return Arguments.makeNativeMap(readerWithDefaultsMap)
    }

    /**
     * Returns null for a null reader, otherwise nests the flattened reader so the result has the
     * shape {"connectedReader": {serialNumber, batteryLevel, deviceSoftwareVersion, deviceType}}.
     */
    fun fromConnectedReaderToNativeMap(reader: Reader?): WritableNativeMap? {
        if (reader == null) return null

        // The null check above means the function reference is applied to a non-null reader, so no
        // second null branch is needed.
        val readerWithDefaults = reader.let(::fromReaderToReaderWithDefaults)

        return Arguments.makeNativeMap(mapOf<String, Any?>("connectedReader" to fromReaderToNativeMap(readerWithDefaults)))
    }

    /**
     * Returns null for null input; the three boolean flags come from the update's has-methods, and
     * the time estimate is sent as its description text instead of the enum value.
     */
    fun fromReaderSoftwareUpdateToNativeMap(reader: ReaderSoftwareUpdate?): WritableNativeMap? {
        if (reader == null) return null

        val readerSoftwareUpdateMap =
            mapOf<String, Any?>(
                "hasFirmwareUpdate" to reader.hasFirmwareUpdate(),
                "hasConfigUpdate" to reader.hasConfigUpdate(),
                "hasKeyUpdate" to reader.hasKeyUpdate(),
                "version" to reader.version,
                "timeEstimate" to reader.timeEstimate.description,
            )
        return Arguments.makeNativeMap(readerSoftwareUpdateMap)
    }

    /**
     * Wraps a single boolean under the "status" key.
     */
    fun fromBLTToNativeMap(result: Boolean): WritableNativeMap {
        return Arguments.makeNativeMap(mapOf<String, Any?>("status" to result))
    }

    /**
     * Returns a ReaderType value rather than a string; callers read its stringName. Any device
     * type not listed here becomes ReaderType.OTHER.
     */
    private fun getDeviceTypeString(deviceType: DeviceType): ReaderType {
        return when (deviceType) {
            DeviceType.CHIPPER_2X -> ReaderType.CHIPPER_2X
            DeviceType.COTS_DEVICE -> ReaderType.COTS_DEVICE
            DeviceType.STRIPE_M2 -> ReaderType.STRIPE_M2
            DeviceType.WISEPAD_3 -> ReaderType.WISE_PAD_3
            DeviceType.WISEPOS_E -> ReaderType.WISE_POS_E
            else -> ReaderType.OTHER
        }
    }

    /**
     * When the support result carries no error, the "error" entry is null; otherwise it holds the
     * error code's toString text.
     */
    fun fromT2PSupportStatusToNativeMap(from: T2PSupport): WritableNativeMap {
        val readerSoftwareUpdateMap =
            mapOf<String, Any?>(
                "isSupported" to from.isSupported,
                "error" to from.error?.errorCode?.toString()
            )

        return Arguments.makeNativeMap(readerSoftwareUpdateMap)
    }

    /**
     * Most codes map to a local value of the same name, but some are renamed or merged, and
     * anything unlisted falls back to LocalErrors.OTHER.
     */
    fun fromStripeToLocalError(errorCode: TerminalErrorCode): LocalErrors {
        return when (errorCode) {
            TerminalErrorCode.ALREADY_CONNECTED_TO_READER -> LocalErrors.ALREADY_CONNECTED_TO_READER
            TerminalErrorCode.CANCELED -> LocalErrors.CANCELED
            TerminalErrorCode.BLUETOOTH_DISCONNECTED -> LocalErrors.BLUETOOTH_DISCONNECTED
            TerminalErrorCode.BLUETOOTH_ERROR -> LocalErrors.BLUETOOTH_ERROR
            TerminalErrorCode.BLUETOOTH_LOW_ENERGY_UNSUPPORTED -> LocalErrors.BLUETOOTH_LOW_ENERGY_UNSUPPORTED
            TerminalErrorCode.BLUETOOTH_PERMISSION_DENIED -> LocalErrors.BLUETOOTH_PERMISSION_DENIED
            TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT -> LocalErrors.BLUETOOTH_SCAN_TIMED_OUT
            TerminalErrorCode.CANCEL_FAILED -> LocalErrors.CANCEL_FAILED
            TerminalErrorCode.CARD_INSERT_NOT_READ -> LocalErrors.CARD_INSERT_NOT_READ
            TerminalErrorCode.CARD_READ_TIMED_OUT -> LocalErrors.CARD_READ_TIMED_OUT
            TerminalErrorCode.CARD_REMOVED -> LocalErrors.CARD_REMOVED
            TerminalErrorCode.CARD_SWIPE_NOT_READ -> LocalErrors.CARD_SWIPE_NOT_READ
            TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR -> LocalErrors.CONNECTION_TOKEN_PROVIDER_ERROR
            TerminalErrorCode.INVALID_CLIENT_SECRET -> LocalErrors.INVALID_CLIENT_SECRET
            TerminalErrorCode.LOCATION_SERVICES_DISABLED -> LocalErrors.LOCATION_SERVICES_DISABLED
            TerminalErrorCode.NOT_CONNECTED_TO_READER -> LocalErrors.NOT_CONNECTED_TO_READER
            // Both decline codes gain a PAYMENT_ prefix in the local enum.
            TerminalErrorCode.DECLINED_BY_READER -> LocalErrors.PAYMENT_DECLINED_BY_READER
            TerminalErrorCode.DECLINED_BY_STRIPE_API -> LocalErrors.PAYMENT_DECLINED_BY_STRIPE_API
            TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT -> LocalErrors.PROCESS_INVALID_PAYMENT_INTENT
            TerminalErrorCode.READER_BUSY -> LocalErrors.READER_BUSY
            TerminalErrorCode.READER_COMMUNICATION_ERROR -> LocalErrors.READER_COMMUNICATION_ERROR
            TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED
            TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW
            TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED
            TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR
            TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR
            TerminalErrorCode.REQUEST_TIMED_OUT -> LocalErrors.REQUEST_TIMED_OUT
            TerminalErrorCode.SESSION_EXPIRED -> LocalErrors.SESSION_EXPIRED
            TerminalErrorCode.STRIPE_API_ERROR -> LocalErrors.STRIPE_API_ERROR
            TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR -> LocalErrors.STRIPE_API_RESPONSE_DECODING_ERROR
            TerminalErrorCode.UNEXPECTED_SDK_ERROR -> LocalErrors.UNEXPECTED_SDK_ERROR
            // This code is listed explicitly, yet it maps to OTHER just like the default branch.
            TerminalErrorCode.UNSUPPORTED_OPERATION -> LocalErrors.OTHER
            TerminalErrorCode.UNSUPPORTED_SDK -> LocalErrors.UNSUPPORTED_SDK
            TerminalErrorCode.UNSUPPORTED_READER_VERSION -> LocalErrors.UNSUPPORTED_READER_VERSION
            // Tap to pay specific errors
            TerminalErrorCode.ANDROID_API_LEVEL_ERROR -> LocalErrors.UNSUPPORTED_ANDROID_VERSION
            TerminalErrorCode.LOCAL_MOBILE_LIBRARY_NOT_INCLUDED -> LocalErrors.GMS_UNAVAILABLE
            TerminalErrorCode.LOCAL_MOBILE_NFC_DISABLED -> LocalErrors.NFC_DISABLED
            // This code shares UNSUPPORTED_ANDROID_VERSION with ANDROID_API_LEVEL_ERROR, so
            // callers cannot tell the two cases apart after conversion.
            TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION -> LocalErrors.UNSUPPORTED_ANDROID_VERSION
            TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_DEVICE -> LocalErrors.TAP_TO_PAY_UNAVAILABLE
            else -> LocalErrors.OTHER // Default to OTHER for any unknown or unmatched error
        }
    }
}
