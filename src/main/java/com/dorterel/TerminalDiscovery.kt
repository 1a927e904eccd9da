/*
 * Wraps the Stripe Terminal SDK singleton for a React Native bridge. It initializes the terminal,
 * runs reader discovery, connects to a reader chosen from the discovered list, disconnects, and
 * sets simulator and reader-display options. Most outcomes go back through emitter calls rather
 * than return values. Two fields hold state between calls: discoveryTask, non-null while a
 * discovery is running, and discoveredReaders, filled by the SDK through
 * onUpdateDiscoveredReaders. connectReader only finds a reader after a discovery has reported one,
 * and several entry points call Terminal.getInstance() without checking that initialize ran first.
 */
package com.dorterel

import com.facebook.react.bridge.ReactApplicationContext
import com.dorterel.emitters.DiscoveryEmitter
import com.dorterel.emitters.GeneralEmitter
import com.dorterel.model.DiscoveryMode
import com.dorterel.model.LocalErrors
import com.dorterel.model.ReaderDisplay
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.CartLineItem
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel

/**
 * Registers itself as the discovery listener by passing this to discoverReaders, so the SDK's
 * reader updates land in onUpdateDiscoveredReaders below.
 */
object TerminalDiscovery : DiscoveryListener {

    /**
     * Non-null only while a discovery runs; discoverDevices refuses to start a second one until a
     * callback or cancelDiscovery clears it.
     */
    internal var discoveryTask: Cancelable? = null
    private var isTerminalSimulated: Boolean = false
    private fun isTerminalSimulated(): Boolean {
        // Reduces to flag OR isEmulator(), so with the flag false an emulator still gets simulated
        // discovery.
        return (!isTerminalSimulated && isEmulator()) || isTerminalSimulated
    }

    /**
     * Latest list from the SDK, replaced on each update; null before any discovery and after a
     * successful cancel.
     */
    private var discoveredReaders: List<Reader>? = null

    fun initialize(context: ReactApplicationContext) {
        // Guarded so repeated calls don't re-init the SDK; a second call only emits onInitialized
        // again.
        if (!Terminal.isInitialized()) {
            try {
                Terminal.initTerminal(
                        context,
                        LogLevel.VERBOSE,
                        APIClient,
                        TerminalEventListener()
                )
                GeneralEmitter.onInitialized()
            } catch (e: TerminalException) {
                // The TerminalException is kept as the cause of an unchecked RuntimeException,
                // which propagates to the caller of initialize.
                throw RuntimeException(
                        "Location services are required in order to " +
                                "initialize the Terminal.",
                        e
                )
            }
        } else {
            GeneralEmitter.onInitialized()
        }
    }

    fun discoverDevices(discoveryMode: String?) {
        // All four must hold: SDK initialized, no running task, LOCAL mode or Bluetooth enabled,
        // and no connected reader. For example, INTERNET mode with Bluetooth off fails the third
        // check and goes to the Bluetooth error branch below.
        if (Terminal.isInitialized() && discoveryTask == null &&
                (discoveryMode == DiscoveryMode.LOCAL.stringName || isBluetoothEnabled()) &&
                Terminal.getInstance().connectedReader == null) {
            DiscoveryEmitter.onPerformDiscovery()
            // LOCAL maps to LOCAL_MOBILE and INTERNET to INTERNET, both scoped to
            // APIClient.locationId; any other string, null included, becomes a Bluetooth scan
            // without a location.
            val config = when (discoveryMode) {
                DiscoveryMode.LOCAL.stringName -> DiscoveryConfiguration(
                        0,
                        DiscoveryMethod.LOCAL_MOBILE,
                        isTerminalSimulated(),
                        APIClient.locationId
                )
                DiscoveryMode.INTERNET.stringName -> DiscoveryConfiguration(
                        0,
                        DiscoveryMethod.INTERNET,
                        isTerminalSimulated(),
                        APIClient.locationId
                )
                else -> DiscoveryConfiguration(
                        0,
                        DiscoveryMethod.BLUETOOTH_SCAN,
                        isTerminalSimulated()
                )
            }
            // Stored so cancelDiscovery can stop it and so the guard above blocks a concurrent
            // discovery.
            discoveryTask =
                    Terminal.getInstance().discoverReaders(config, this, object : Callback {
                        override fun onSuccess() {
                            discoveryTask = null
                        }

                        override fun onFailure(e: TerminalException) {
                            // Cleared before branching so the timeout retry passes the
                            // discoveryTask == null guard.
                            discoveryTask = null
                            when (e.errorCode) {
                                TerminalException.TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT -> {
                                    // A Bluetooth scan timeout restarts discovery with the same
                                    // mode, so scanning repeats until it is canceled, a reader
                                    // connects, or another error occurs.
                                    discoverDevices(discoveryMode)
                                }
                                TerminalException.TerminalErrorCode.CANCELED -> {
                                    DiscoveryEmitter.onDiscoveryCanceled()
                                }
                                else -> {
                                    DiscoveryEmitter.onDiscoveryFailed(
                                            Converters.fromStripeToLocalError(e.errorCode),
                                            e.errorMessage
                                    )
                                }
                            }
                        }
                    })
        } else if (discoveryMode != DiscoveryMode.LOCAL.stringName && !isBluetoothEnabled()) {
            DiscoveryEmitter.onDiscoveryFailed(
                    LocalErrors.BLUETOOTH_ERROR,
                    null,
            )
        } else if (Terminal.isInitialized() && Terminal.getInstance().connectedReader != null) {
            DiscoveryEmitter.onReaderConnected()
        }
    }

    fun cancelDiscovery() {
        // Catches exceptions thrown synchronously by cancel, reports CANCEL_FAILED and clears the
        // task so discovery can start again.
        runCatching {
            if (discoveryTask != null) {
                discoveryTask!!.cancel(object : Callback {
                    override fun onSuccess() {
                        discoveryTask = null
                        // Dropping the list on success stops connectReader from picking a reader
                        // from the canceled discovery; the failure path keeps the list.
                        discoveredReaders = null
                        DiscoveryEmitter.onDiscoveryCanceled()
                    }

                    override fun onFailure(e: TerminalException) {
                        discoveryTask = null
                        DiscoveryEmitter.onDiscoveryCanceledWithError(
                                Converters.fromStripeToLocalError(e.errorCode),
                                e.errorMessage
                        )
                    }
                })
            }
        }.onFailure {
            DiscoveryEmitter.onDiscoveryCanceledWithError(
                    LocalErrors.CANCEL_FAILED,
                    null
            )
            discoveryTask = null
        }
    }

    fun connectReader(serialNumber: String) {
        // Calls getInstance without an isInitialized check, so initialize must have run first.
        if (Terminal.getInstance().connectedReader == null) {
            val reader =
                    discoveredReaders?.firstOrNull { value -> value.serialNumber == serialNumber }
            // If no discovery has reported readers or the serial number matches none, nothing
            // happens and no event is emitted.
            reader?.let { connectedToSelectedReader(it) }
        } else {
            DiscoveryEmitter.onReaderConnectionFailed(LocalErrors.ALREADY_CONNECTED_TO_READER, null)
        }
    }

    /**
     * The callback gets null after a successful disconnect and also when there was nothing to
     * disconnect; it gets the exception only on SDK failure.
     */
    fun disconnectReader(function: ((TerminalException?) -> Unit)?) {
        if (Terminal.isInitialized() &&
                        Terminal.getInstance().connectionStatus == ConnectionStatus.CONNECTED
        ) {
            Terminal.getInstance().disconnectReader(object : Callback {
                override fun onSuccess() {
                    function?.invoke(null)
                }

                override fun onFailure(e: TerminalException) {
                    function?.invoke(e)
                }
            })
        } else {
            function?.invoke(null)
        }
    }

    private fun connectedToSelectedReader(reader: Reader) {
        val locationId = APIClient.locationId

        // A null or blank location ID rejects every connection type up front, including WISEPOS_E,
        // whose config does not use it.
        if (locationId.isNullOrBlank()) {
            DiscoveryEmitter.onReaderConnectionFailed(
                    LocalErrors.INVALID_LOCATION_ID_PARAMETER,
                    null
            )
            return
        }
        // Device type picks the SDK call: COTS_DEVICE uses a local mobile connection, WISEPOS_E
        // uses an internet connection, and every other type uses Bluetooth. All three report
        // through the same emitter calls.
        when (reader.deviceType) {
            DeviceType.COTS_DEVICE -> {
                val config = ConnectionConfiguration.LocalMobileConnectionConfiguration(
                        APIClient.locationId
                )
                Terminal.getInstance()
                        .connectLocalMobileReader(
                                reader,
                                config,
                                object : ReaderCallback {
                                    override fun onSuccess(reader: Reader) {
                                        DiscoveryEmitter.onReaderConnected()
                                    }

                                    override fun onFailure(e: TerminalException) {
                                        DiscoveryEmitter.onReaderConnectionFailed(
                                                Converters.fromStripeToLocalError(e.errorCode),
                                                e.errorMessage
                                        )
                                    }
                                }
                        )
            }
            DeviceType.WISEPOS_E -> {
                val config = ConnectionConfiguration.InternetConnectionConfiguration()

                Terminal.getInstance()
                        .connectInternetReader(
                                reader,
                                config,
                                object : ReaderCallback {
                                    override fun onSuccess(reader: Reader) {
                                        DiscoveryEmitter.onReaderConnected()
                                    }

                                    override fun onFailure(e: TerminalException) {
                                        DiscoveryEmitter.onReaderConnectionFailed(
                                                Converters.fromStripeToLocalError(e.errorCode),
                                                e.errorMessage
                                        )
                                    }
                                }
                        )
            }
            else -> {
                // Only this path passes a ReaderEventListener to receive reader events.
                val config =
                        ConnectionConfiguration.BluetoothConnectionConfiguration(
                                APIClient.locationId
                        )
                Terminal.getInstance()
                        .connectBluetoothReader(
                                reader,
                                config,
                                ReaderEventListener(),
                                object : ReaderCallback {
                                    override fun onSuccess(reader: Reader) {
                                        DiscoveryEmitter.onReaderConnected()
                                    }

                                    override fun onFailure(e: TerminalException) {
                                        DiscoveryEmitter.onReaderConnectionFailed(
                                                Converters.fromStripeToLocalError(e.errorCode),
                                                e.errorMessage
                                        )
                                    }
                                }
                        )
            }
        }
    }

    /**
     * Returns null rather than calling getInstance when the SDK is not initialized.
     */
    fun getConnectedReader(): Reader? {
        return if (Terminal.isInitialized()) {
            Terminal.getInstance().connectedReader
        } else {
            null
        }
    }

    fun simulateUpdate(simulateProperty: String) {
        // Matching is exact and case-sensitive, so "Required" or an empty string falls through to
        // NONE.
        val simulateReaderUpdate = when (simulateProperty) {
            "available" -> SimulateReaderUpdate.UPDATE_AVAILABLE
            "required" -> SimulateReaderUpdate.REQUIRED
            "random" -> SimulateReaderUpdate.RANDOM
            else -> SimulateReaderUpdate.NONE
        }
        Terminal.getInstance()
                .setSimulatorConfiguration(SimulatorConfiguration(simulateReaderUpdate))
    }

    fun setDisplayReader(json: String) {
        // ReaderDisplay, built from the JSON string, supplies the currency, tax, total and line
        // items used for the cart.
        val readerDisplay = ReaderDisplay(json)
        val cartBuilder = Cart.Builder(
                readerDisplay.currency,
                readerDisplay.tax,
                readerDisplay.total
        )
        cartBuilder.setLineItems(
                readerDisplay.lineItems.map {
                    CartLineItem.Builder(
                            it.displayName, it.quantity, it.amount
                    ).build()
                }
        )
        // Both callbacks are empty, so success or failure of the display update is never reported
        // back.
        Terminal.getInstance()
                .setReaderDisplay(
                        cartBuilder.build(),
                        object : Callback {
                            override fun onSuccess() {
                            }

                            override fun onFailure(e: TerminalException) {
                            }
                        }
                )
    }

    fun clearReaderDisplay() {
        // As with setReaderDisplay, the result is not reported back.
        Terminal.getInstance().clearReaderDisplay(object : Callback {
            override fun onSuccess() {
            }

            override fun onFailure(e: TerminalException) {
            }
        })
    }

    override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
        // Kept for connectReader's serial-number lookup, then forwarded unchanged to the bridge.
        discoveredReaders = readers
        DiscoveryEmitter.onUpdateDiscoveredReaders(readers)
    }
}
