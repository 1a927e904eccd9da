// Stand-in for the Stripe Terminal SDK's Terminal: a simulated card reader and payment server.
// Readers are made up from the discovery settings, intents from their client secret and the cart
// shown on the reader, refunds from the charge they refund. Every result and failure reaches the
// caller's callback later on the main looper, as the SDK's do.
package com.stripe.stripeterminal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.api.ApiErrorType
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.ChargesList
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.CardPresentDetails
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.PaymentMethodDetails
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate.UpdateTimeEstimate
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.log.LogLevel
import kotlin.random.Random

class Terminal private constructor(private val tokenProvider: ConnectionTokenProvider) {
    companion object {
        private var instance: Terminal? = null

        fun isInitialized() = instance != null

        fun getInstance(): Terminal =
            instance ?: throw IllegalStateException("initTerminal must be called before getInstance")

        /** Needs the fine location permission, as the SDK does. */
        @Throws(TerminalException::class)
        fun initTerminal(
            context: Context,
            logLevel: LogLevel,
            tokenProvider: ConnectionTokenProvider,
            listener: TerminalListener,
        ): Terminal {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                throw TerminalException(
                    TerminalErrorCode.LOCATION_SERVICES_DISABLED,
                    "ACCESS_FINE_LOCATION is required to initialize the Terminal",
                )
            }
            return Terminal(tokenProvider).also { instance = it }
        }
    }

    /** An operation that ends once: by its own result or by cancel. */
    private inner class Operation(private val onCanceled: () -> Unit) : Cancelable {
        var done = false

        override fun cancel(callback: Callback) {
            if (done) {
                later { callback.onFailure(error(TerminalErrorCode.CANCEL_FAILED, "Nothing to cancel: the operation has ended")) }
            } else {
                done = true
                later {
                    onCanceled()
                    callback.onSuccess()
                }
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var discovery: Operation? = null
    private var discoveryCallback: Callback? = null
    private var simulatorConfiguration = SimulatorConfiguration(SimulateReaderUpdate.NONE)
    private var cart: Cart? = null
    private var pendingRefund: RefundParameters? = null
    private val intents = HashMap<String, PaymentIntent>()
    private val charges = HashMap<String, Charge>()

    var connectedReader: Reader? = null
        private set

    val connectionStatus: ConnectionStatus
        get() = if (connectedReader != null) ConnectionStatus.CONNECTED else ConnectionStatus.NOT_CONNECTED

    private fun later(block: () -> Unit) {
        handler.post(block)
    }

    private fun error(code: TerminalErrorCode, message: String, apiError: ApiError? = null) =
        TerminalException(code, message, null, apiError)

    private fun apiError(message: String, declineCode: String? = null) = error(
        TerminalErrorCode.STRIPE_API_ERROR,
        message,
        ApiError(ApiErrorType.INVALID_REQUEST_ERROR, message, declineCode),
    )

    // ---- The reader ----

    /**
     * Simulated discovery finds simulated readers of the method asked for; real discovery finds
     * only this device itself (for LOCAL_MOBILE), since no hardware is attached. Bluetooth scans
     * keep running until a reader connects or the scan is canceled; the others end after one list.
     */
    fun discoverReaders(config: DiscoveryConfiguration, listener: DiscoveryListener, callback: Callback): Cancelable {
        val operation = Operation { callback.onFailure(error(TerminalErrorCode.CANCELED, "Discovery was canceled")) }
        later {
            if (operation.done) return@later
            if (connectedReader != null) {
                operation.done = true
                callback.onFailure(error(TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "A reader is already connected"))
                return@later
            }
            if (discovery?.done == false) {
                operation.done = true
                callback.onFailure(error(TerminalErrorCode.READER_BUSY, "A discovery is already running"))
                return@later
            }
            listener.onUpdateDiscoveredReaders(readersFor(config))
            if (config.discoveryMethod == DiscoveryMethod.BLUETOOTH_SCAN) {
                discovery = operation
                discoveryCallback = callback
            } else {
                operation.done = true
                callback.onSuccess()
            }
        }
        return operation
    }

    private fun readersFor(config: DiscoveryConfiguration): List<Reader> = when (config.discoveryMethod) {
        DiscoveryMethod.LOCAL_MOBILE -> listOf(
            Reader(if (config.isSimulated) "SIMULATOR-COTS" else "COTS-${Build.MODEL}", DeviceType.COTS_DEVICE, null, "1.0.0"),
        )
        DiscoveryMethod.INTERNET -> if (config.isSimulated) {
            listOf(Reader("SIMULATOR-WPE-${config.location ?: "ALL"}", DeviceType.WISEPOS_E, null, "1.0.0"))
        } else {
            emptyList()
        }
        DiscoveryMethod.BLUETOOTH_SCAN -> if (config.isSimulated) {
            listOf(
                Reader("SIMULATOR-M2", DeviceType.STRIPE_M2, 0.8f, "1.0.0"),
                Reader("SIMULATOR-WP3", DeviceType.WISEPAD_3, 0.35f, "1.0.0"),
            )
        } else {
            emptyList()
        }
    }

    fun connectLocalMobileReader(
        reader: Reader,
        config: ConnectionConfiguration.LocalMobileConnectionConfiguration,
        callback: ReaderCallback,
    ) = connect(reader, callback)

    fun connectInternetReader(
        reader: Reader,
        config: ConnectionConfiguration.InternetConnectionConfiguration,
        callback: ReaderCallback,
    ) = connect(reader, callback)

    fun connectBluetoothReader(
        reader: Reader,
        config: ConnectionConfiguration.BluetoothConnectionConfiguration,
        listener: BluetoothReaderListener,
        callback: ReaderCallback,
    ) = connect(reader, callback)

    /** Connecting asks the token provider for a connection token first; a running scan ends. */
    private fun connect(reader: Reader, callback: ReaderCallback) {
        later {
            if (connectedReader != null) {
                callback.onFailure(error(TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "A reader is already connected"))
                return@later
            }
            tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
                override fun onSuccess(token: String) {
                    reader.availableUpdate = updateFor(reader)
                    connectedReader = reader
                    discovery?.takeIf { !it.done }?.let {
                        it.done = true
                        discoveryCallback?.onSuccess()
                    }
                    callback.onSuccess(reader)
                }

                override fun onFailure(e: ConnectionTokenException) {
                    callback.onFailure(
                        TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, e.message ?: "No connection token", e),
                    )
                }
            })
        }
    }

    fun disconnectReader(callback: Callback) {
        later {
            if (connectedReader == null) {
                callback.onFailure(error(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected"))
            } else {
                connectedReader = null
                cart = null
                callback.onSuccess()
            }
        }
    }

    // ---- Reader software ----

    /** Applies to the connected reader now and to every reader connected later. */
    fun setSimulatorConfiguration(configuration: SimulatorConfiguration) {
        simulatorConfiguration = configuration
        connectedReader?.let { it.availableUpdate = updateFor(it) }
    }

    private fun updateFor(reader: Reader): ReaderSoftwareUpdate? {
        val update = when (simulatorConfiguration.update) {
            SimulateReaderUpdate.RANDOM -> listOf(SimulateReaderUpdate.UPDATE_AVAILABLE, SimulateReaderUpdate.REQUIRED, SimulateReaderUpdate.NONE).random(Random)
            else -> simulatorConfiguration.update
        }
        val version = reader.softwareVersion ?: "0"
        val next = version.substringBeforeLast('.', "") + (if ('.' in version) "." else "") +
            ((version.substringAfterLast('.').toIntOrNull() ?: 0) + 1)
        return when (update) {
            SimulateReaderUpdate.UPDATE_AVAILABLE ->
                ReaderSoftwareUpdate(next, UpdateTimeEstimate.LESS_THAN_ONE_MINUTE, firmware = false, config = true, keys = true)
            SimulateReaderUpdate.REQUIRED ->
                ReaderSoftwareUpdate(next, UpdateTimeEstimate.FIVE_TO_FIFTEEN_MINUTES, firmware = true, config = true, keys = true)
            else -> null
        }
    }

    /** Installs the connected reader's available update, if any. */
    fun installAvailableUpdate() {
        later {
            connectedReader?.let { reader ->
                reader.availableUpdate?.let {
                    reader.softwareVersion = it.version
                    reader.availableUpdate = null
                }
            }
        }
    }

    fun setReaderDisplay(cart: Cart, callback: Callback) {
        later {
            if (connectedReader == null) {
                callback.onFailure(error(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected"))
            } else {
                this.cart = cart
                callback.onSuccess()
            }
        }
    }

    fun clearReaderDisplay(callback: Callback) {
        later {
            if (connectedReader == null) {
                callback.onFailure(error(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected"))
            } else {
                cart = null
                callback.onSuccess()
            }
        }
    }

    // ---- The payment server ----

    /**
     * The intent's id is the client secret's part before "_secret_". An intent seen for the first
     * time is made for the total and currency of the cart on the reader's display (0 and no
     * currency when nothing is shown); later retrievals return it as it stands.
     */
    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        later {
            val id = clientSecret.substringBefore("_secret_", "")
            if (!id.startsWith("pi_") || id.length <= 3) {
                callback.onFailure(error(TerminalErrorCode.INVALID_CLIENT_SECRET, "Invalid client secret: $clientSecret"))
                return@later
            }
            val intent = intents.getOrPut(id) {
                PaymentIntent(
                    id = id,
                    amount = cart?.total ?: 0L,
                    currency = cart?.currency?.lowercase(),
                    clientSecret = clientSecret,
                    captureMethod = "automatic",
                    created = System.currentTimeMillis() / 1000,
                    status = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD,
                )
            }
            if (intent.clientSecret != clientSecret) {
                callback.onFailure(error(TerminalErrorCode.INVALID_CLIENT_SECRET, "The client secret does not match $id"))
            } else {
                callback.onSuccess(intent)
            }
        }
    }

    /** The simulated reader is tapped with a test card as soon as the collect starts. */
    fun collectPaymentMethod(intent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val operation = Operation { callback.onFailure(error(TerminalErrorCode.CANCELED, "Collecting was canceled")) }
        later {
            if (operation.done) return@later
            operation.done = true
            when {
                connectedReader == null ->
                    callback.onFailure(error(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected"))
                intent.status != PaymentIntentStatus.REQUIRES_PAYMENT_METHOD ->
                    callback.onFailure(error(TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT, "${intent.id} has status ${intent.status}"))
                else -> {
                    intent.status = PaymentIntentStatus.REQUIRES_CONFIRMATION
                    callback.onSuccess(intent)
                }
            }
        }
        return operation
    }

    /** Charges the collected card for the intent's amount; Stripe's minimum is 50. */
    fun processPayment(intent: PaymentIntent, callback: PaymentIntentCallback) {
        later {
            when {
                intent.status != PaymentIntentStatus.REQUIRES_CONFIRMATION ->
                    callback.onFailure(error(TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT, "${intent.id} has no collected payment method"))
                intent.amount < 50 -> {
                    intent.status = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
                    callback.onFailure(
                        error(
                            TerminalErrorCode.DECLINED_BY_STRIPE_API,
                            "Amount must be at least 50, got ${intent.amount}",
                            ApiError(ApiErrorType.INVALID_REQUEST_ERROR, "Amount must be at least 50"),
                        ),
                    )
                }
                else -> {
                    val charge = Charge(
                        id = "ch_" + intent.id.removePrefix("pi_"),
                        amount = intent.amount,
                        captured = true,
                        created = System.currentTimeMillis() / 1000,
                        currency = intent.currency,
                        paid = true,
                        paymentIntentId = intent.id,
                        paymentMethodId = "pm_" + intent.id.removePrefix("pi_"),
                        paymentMethodDetails = PaymentMethodDetails(
                            PaymentMethodType.CARD_PRESENT,
                            CardPresentDetails("visa", "4242"),
                        ),
                        status = "succeeded",
                    )
                    charges[charge.id] = charge
                    intent.charges = ChargesList(listOf(charge))
                    intent.status = PaymentIntentStatus.SUCCEEDED
                    callback.onSuccess(intent)
                }
            }
        }
    }

    fun cancelPaymentIntent(intent: PaymentIntent, callback: PaymentIntentCallback) {
        later {
            if (intent.status == PaymentIntentStatus.SUCCEEDED || intent.status == PaymentIntentStatus.CANCELED) {
                callback.onFailure(apiError("You cannot cancel this PaymentIntent because it has a status of ${intent.status?.name?.lowercase()}."))
            } else {
                intent.status = PaymentIntentStatus.CANCELED
                callback.onSuccess(intent)
            }
        }
    }

    fun collectRefundPaymentMethod(params: RefundParameters, callback: Callback): Cancelable {
        val operation = Operation { callback.onFailure(error(TerminalErrorCode.CANCELED, "Collecting was canceled")) }
        later {
            if (operation.done) return@later
            operation.done = true
            if (connectedReader == null) {
                callback.onFailure(error(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected"))
            } else {
                pendingRefund = params
                callback.onSuccess()
            }
        }
        return operation
    }

    /** Refunds the collected amount from the charge, up to what is left unrefunded on it. */
    fun processRefund(callback: RefundCallback) {
        later {
            val params = pendingRefund
            pendingRefund = null
            val charge = params?.let { charges[it.chargeId] }
            when {
                params == null ->
                    callback.onFailure(error(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "collectRefundPaymentMethod has not succeeded"))
                charge == null -> callback.onFailure(apiError("No such charge: '${params.chargeId}'"))
                charge.refunded ->
                    callback.onFailure(apiError("Charge ${charge.id} has already been refunded.", "charge_already_refunded"))
                !params.currency.equals(charge.currency, ignoreCase = true) ->
                    callback.onFailure(apiError("Currency ${params.currency} does not match the charge's ${charge.currency}"))
                params.amount > charge.amount - charge.amountRefunded ->
                    callback.onFailure(
                        apiError("Refund amount ${params.amount} is greater than unrefunded amount on charge (${charge.amount - charge.amountRefunded})"),
                    )
                else -> {
                    charge.amountRefunded += params.amount
                    charge.refunded = charge.amountRefunded == charge.amount
                    callback.onSuccess(
                        Refund(
                            "re_" + charge.id.removePrefix("ch_") + "_" + charge.amountRefunded, params.amount, charge.id,
                            charge.currency, null, null, charge.paymentIntentId, null, System.currentTimeMillis() / 1000,
                            "succeeded", null, null, null, null, null, null,
                        ),
                    )
                }
            }
        }
    }
}
