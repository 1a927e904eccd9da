/*
 * A React Native bridge module that exposes card reader discovery, connection, payment, refund,
 * software update and reader display calls to JavaScript. Most of these calls are passed straight
 * to TerminalDiscovery, PaymentFlow, TerminalUpdate or APIClient. Two flags control when initSdk
 * is retried from the lifecycle listener and the broadcast receiver: isAttemptedToUse means JS has
 * asked for init, and initStatus means all permissions were found granted. Bluetooth and location
 * state reach JS as events through sendEvent, which addEmitters also hands to the emitter objects.
 * Permission prompts use REQUEST_CODE_POS_STRIPE, and StripePosPackage routes the answer back
 * here.
 */
package com.dorterel

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.nfc.NfcAdapter
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dorterel.emitters.DiscoveryEmitter
import com.dorterel.emitters.GeneralEmitter
import com.dorterel.emitters.PaymentEmitter
import com.dorterel.emitters.TokenEmitter
import com.dorterel.emitters.UpdateEmitter
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.model.T2PSupport
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.external.models.TerminalException
import org.json.JSONException

class StripePosModule(
    reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext), EventEmitter {
    companion object {
        /**
         * StripePosPackage compares incoming permission results against this code to decide
         * whether they belong to this module.
         */
        const val REQUEST_CODE_POS_STRIPE = 9191
    }

    /**
     * Set only to true, and only once initSdk has found every required permission granted; nothing
     * in this class resets it.
     */
    private var initStatus = false
    /**
     * Set on each initSdk call on a supported Android version, before the permission check, so
     * later resume and location events know that JS has asked for init.
     */
    private var isAttemptedToUse = false

    /**
     * One receiver serves both Bluetooth state changes and location provider changes, and it
     * branches on the intent action.
     */
    private val bltBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Missing extras give null, and a missing key gives BluetoothAdapter.ERROR;
                // neither value is in either group below, so no event is sent.
                val state = intent.extras?.getInt(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR,
                )
                // Transitional states are reported as the state they lead to, so STATE_TURNING_ON
                // already emits true.
                if (state == BluetoothAdapter.STATE_ON
                    || state == BluetoothAdapter.STATE_TURNING_ON
                    || state == BluetoothAdapter.STATE_CONNECTING
                    || state == BluetoothAdapter.STATE_CONNECTED
                ) {
                    sendBLTStatus(true)
                }
                if (state == BluetoothAdapter.STATE_OFF
                    || state == BluetoothAdapter.STATE_TURNING_OFF
                    || state == BluetoothAdapter.STATE_DISCONNECTED
                    || state == BluetoothAdapter.STATE_DISCONNECTING
                ) {
                    sendBLTStatus(false)
                }
            }
            if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val isEnabled = getLocationEnabledStatus()
                // initSdk checks the permissions again. If they are granted, it sends the location
                // status itself; if not, it asks for them again. The return stops a second status
                // event.
                if (isEnabled && isAttemptedToUse && !initStatus) {
                    initSdk()
                    return
                }
                // Reached when init has already completed or was never requested, so JS only
                // receives the combined GPS/network state.
                sendLocationStatus(isEnabled)
            }
        }
    }

    init {
        // The lifecycle listener and the receiver are installed only when
        // isAndroidVersionSupported() returns true.
        if (isAndroidVersionSupported()) {
            reactContext.addLifecycleEventListener(object : LifecycleEventListener {
                override fun onHostResume() {
                    // A pending init is retried on resume only when nothing is missing, so
                    // resuming never opens a permission prompt by itself.
                    if (isAttemptedToUse && !initStatus && getDisabledPermissions().isEmpty()) {
                        initSdk()
                    }
                    // Runs on every resume, whether or not init was retried.
                    cancelDiscovery()
                }

                override fun onHostPause() {
                }

                override fun onHostDestroy() {
                    try {
                        // unregisterReceiver throws if the receiver is not registered; any
                        // Throwable is discarded so destroy continues.
                        reactContext.unregisterReceiver(bltBroadcastReceiver)
                    } catch (e: Throwable) {
                    }
                }
            })
            val filter = IntentFilter()
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            reactContext.registerReceiver(bltBroadcastReceiver, filter)
        }
    }

    override fun getName(): String {
        return "StripePos"
    }

    /**
     * Fine location is always required. BLUETOOTH_SCAN and BLUETOOTH_CONNECT are added only on API
     * 31 (S) and later. Example: on API 30 with location granted, the result is empty.
     */
    private fun getDisabledPermissions(): Array<String> {
        val missing = mutableListOf<String>()
        if (!isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            missing.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !isGranted(Manifest.permission.BLUETOOTH_SCAN)
        ) {
            missing.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !isGranted(Manifest.permission.BLUETOOTH_CONNECT)
        ) {
            missing.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        return missing.toTypedArray()
    }

    /**
     * The Bluetooth status is emitted and the emitters are wired before the permission check, so
     * JS receives events even when init stops early. TerminalDiscovery.initialize runs only when
     * every permission is granted and GPS or network location is on. Missing permissions are
     * requested through the current activity, and the answer returns through
     * StripePosPackage.onRequestPermissionsResult.
     */
    @ReactMethod
    fun initSdk() {
        if (!isAndroidVersionSupported()) {
            return
        }
        sendBLTStatus(isBluetoothEnabled())
        addEmitters()
        isAttemptedToUse = true
        val missingPermissions = getDisabledPermissions()
        if (missingPermissions.isEmpty()) {
            setInitStatus(true)
            val isLocationEnabled = getLocationEnabledStatus()
            if (!isLocationEnabled) {
                sendLocationStatus(false)
                return
            }
            TerminalDiscovery.initialize(reactApplicationContext)
            sendLocationStatus(true)
        } else {
            // When there is no current activity, no request is made and no event is sent.
            currentActivity?.let { safeActivity ->
                ActivityCompat.requestPermissions(
                    safeActivity,
                    missingPermissions,
                    REQUEST_CODE_POS_STRIPE,
                )
            }
        }
    }

    /**
     * Resolves with the result of the first failing check, in this order: Play services, NFC
     * adapter present, NFC enabled, Android 9 (P) or later. Example: Play services present with
     * NFC switched off gives NFC_DISABLED, even if the Android version is also too old.
     */
    @ReactMethod
    fun isDeviceSupported(promise: Promise) {
        val isGMSAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            reactApplicationContext,
        ) == ConnectionResult.SUCCESS
        val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(reactApplicationContext)
        // A null adapter also makes this false, but the adapter-null branch is checked first, so
        // it keeps its own error.
        val isNFCEnabled = nfcAdapter?.isEnabled == true
        val isAndroidSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        val result = when {
            !isGMSAvailable -> T2PSupport(false, LocalErrors.GMS_UNAVAILABLE)
            nfcAdapter == null -> T2PSupport(false, LocalErrors.UNAVAILABLE_NFC_ADAPTER)
            !isNFCEnabled -> T2PSupport(false, LocalErrors.NFC_DISABLED)
            !isAndroidSupported -> T2PSupport(false, LocalErrors.UNSUPPORTED_ANDROID_VERSION)
            else -> T2PSupport(true, null)
        }
        promise.resolve(Converters.fromT2PSupportStatusToNativeMap(result))
    }

    @ReactMethod
    fun setToken(data: ReadableMap?) {
        APIClient.setToken(data)
    }

    @ReactMethod
    fun setAccount(data: ReadableMap?) {
        APIClient.setAccount(data)
    }

    @ReactMethod
    fun setLocationId(locationId: String) {
        APIClient.setLocationId(locationId)
    }

    @ReactMethod
    fun discoverReaders(discoveryMode: String?) {
        TerminalDiscovery.discoverDevices(discoveryMode)
    }

    @ReactMethod
    fun cancelDiscovery() {
        TerminalDiscovery.cancelDiscovery()
    }

    @ReactMethod
    fun connectToReader(readerSerialNumber: String) {
        TerminalDiscovery.connectReader(readerSerialNumber)
    }

    @Suppress("DEPRECATION")
    @ReactMethod
    fun getConnectedReader(promise: Promise) {
        promise.resolve(Converters.fromConnectedReaderToNativeMap(TerminalDiscovery.getConnectedReader()))
    }

    @ReactMethod
    fun disconnectReader(promise: Promise) {
        // A null exception in the callback means success and resolves null. Otherwise the Stripe
        // code is mapped to a local error, and its code string becomes both the reject code and
        // the message.
        TerminalDiscovery.disconnectReader { terminalException ->
            terminalException?.let { exception ->
                val error = Converters.fromStripeToLocalError(exception.errorCode).errorCode.toString()
                promise.reject(error, error)
            } ?: promise.resolve(null)
        }
    }

    @ReactMethod
    fun startPayment(cardReaderToken: String) {
        PaymentFlow.startPaymentFlow(cardReaderToken)
    }

    @ReactMethod
    @Throws(TerminalException::class)
    fun cancelPayment() {
        PaymentFlow.cancelPayment()
    }

    @ReactMethod
    fun refundPayment(pi: String, amount: Double, currency: String) {
        PaymentFlow.refundPayment(pi, amount, currency)
    }

    @ReactMethod
    fun checkForUpdate(promise: Promise) {
        // An error takes precedence, and the early return keeps an already rejected promise from
        // also being resolved. A found update resolves as a map, and no update resolves null.
        TerminalUpdate.checkForUpdate { readerSoftwareUpdate, terminalException ->
            terminalException?.let { exception ->
                val error = Converters.fromStripeToLocalError(exception.errorCode).errorCode.toString()
                promise.reject(error, error)
                return@checkForUpdate
            }
            readerSoftwareUpdate?.let { update ->
                promise.resolve(Converters.fromReaderSoftwareUpdateToNativeMap(update))
            } ?: promise.resolve(null)
        }
    }

    @ReactMethod
    fun installUpdate() {
        TerminalUpdate.installUpdate()
    }

    @ReactMethod
    fun simulateUpdate(simulateProperty: String) {
        TerminalDiscovery.simulateUpdate(simulateProperty)
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun setReaderDisplay(json: String) {
        TerminalDiscovery.setDisplayReader(json)
    }

    @ReactMethod
    fun clearReaderDisplay() {
        TerminalDiscovery.clearReaderDisplay()
    }

    /**
     * Called by StripePosPackage when the permission request is not fully granted, so JS sees the
     * result as location being unavailable.
     */
    fun onPermissionDenied() {
        sendLocationStatus(false)
    }

    /**
     * Used by this module's status events and by every emitter set in addEmitters. The event name
     * sent to JS is the enum constant's name.
     */
    override fun sendEvent(
        eventName: EventName,
        body: WritableMap,
    ) {
        reactApplicationContext.getJSModule(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java,
        )
            .emit(eventName.name, body)
    }

    private fun setInitStatus(status: Boolean) {
        this.initStatus = status
    }

    private fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            reactApplicationContext,
            permission,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Location counts as on when either the GPS provider or the network provider is enabled.
     */
    private fun getLocationEnabledStatus(): Boolean {
        val locationManager = reactApplicationContext.getSystemService(
            Context.LOCATION_SERVICE,
        ) as LocationManager
        val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return isGPSEnabled || isNetworkEnabled
    }

    private fun sendBLTStatus(status: Boolean) {
        sendEvent(EventName.onBluetoothStatusChanged, Converters.fromBLTToNativeMap(status))
    }

    private fun sendLocationStatus(status: Boolean) {
        // Reuses the Bluetooth converter, so location and Bluetooth events carry the same payload
        // shape.
        sendEvent(EventName.onLocationStatusChanged, Converters.fromBLTToNativeMap(status))
    }

    /**
     * Makes this module the event sink of each emitter object. It runs on every initSdk call, so
     * the emitters are set again each time.
     */
    private fun addEmitters() {
        listOf<EmitterManager>(
            GeneralEmitter,
            DiscoveryEmitter,
            DiscoveryEmitter,
            TokenEmitter,
            PaymentEmitter,
            UpdateEmitter,
        ).forEach { emitterManager ->
            emitterManager.setEmitter(this)
        }
    }
}
