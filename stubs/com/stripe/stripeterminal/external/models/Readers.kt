// Stand-in for the Stripe Terminal SDK's reader models: readers, discovery and connection
// settings, software updates and the simulator's settings.
package com.stripe.stripeterminal.external.models

enum class DeviceType {
    CHIPPER_2X,
    COTS_DEVICE,
    STRIPE_M2,
    WISEPAD_3,
    WISEPOS_E,
}

enum class DiscoveryMethod {
    LOCAL_MOBILE,
    INTERNET,
    BLUETOOTH_SCAN,
}

enum class ConnectionStatus {
    NOT_CONNECTED,
    CONNECTED,
}

enum class SimulateReaderUpdate {
    UPDATE_AVAILABLE,
    REQUIRED,
    RANDOM,
    NONE,
}

class DiscoveryConfiguration(
    val timeout: Int,
    val discoveryMethod: DiscoveryMethod,
    val isSimulated: Boolean,
    val location: String? = null,
)

sealed class ConnectionConfiguration {
    class LocalMobileConnectionConfiguration(val locationId: String?) : ConnectionConfiguration()
    class InternetConnectionConfiguration : ConnectionConfiguration()
    class BluetoothConnectionConfiguration(val locationId: String?) : ConnectionConfiguration()
}

class Reader(
    val serialNumber: String?,
    val deviceType: DeviceType,
    val batteryLevel: Float?,
    var softwareVersion: String?,
    var availableUpdate: ReaderSoftwareUpdate? = null,
)

class ReaderSoftwareUpdate(
    val version: String,
    val timeEstimate: UpdateTimeEstimate,
    private val firmware: Boolean,
    private val config: Boolean,
    private val keys: Boolean,
) {
    fun hasFirmwareUpdate() = firmware
    fun hasConfigUpdate() = config
    fun hasKeyUpdate() = keys

    enum class UpdateTimeEstimate(val description: String) {
        LESS_THAN_ONE_MINUTE("Less than 1 minute"),
        FIVE_TO_FIFTEEN_MINUTES("5 - 15 minutes"),
    }
}

class SimulatorConfiguration(val update: SimulateReaderUpdate)

class ReaderInputOptions

class Cart(val currency: String, val tax: Long, val total: Long, val lineItems: List<CartLineItem>) {
    class Builder(private val currency: String, private val tax: Long, private val total: Long) {
        private var lineItems: List<CartLineItem> = emptyList()
        fun setLineItems(items: List<CartLineItem>) = apply { lineItems = items }
        fun build() = Cart(currency, tax, total, lineItems)
    }
}

class CartLineItem(val description: String, val quantity: Int, val amount: Long) {
    class Builder(private val description: String, private val quantity: Int, private val amount: Long) {
        fun build() = CartLineItem(description, quantity, amount)
    }
}

class RefundParameters(val chargeId: String, val amount: Long, val currency: String) {
    class Builder(private val chargeId: String, private val amount: Long, private val currency: String) {
        fun build() = RefundParameters(chargeId, amount, currency)
    }
}
