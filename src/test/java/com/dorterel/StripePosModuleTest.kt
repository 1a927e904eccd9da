package com.dorterel

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import com.alrolio.MainActivity
import com.alrolio.MainApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** StripePos as MainApplication registers it, over the simulated Stripe Terminal. */
@RunWith(RobolectricTestRunner::class)
class StripePosModuleTest {
    private lateinit var activity: MainActivity
    private lateinit var context: ReactApplicationContext
    private lateinit var module: StripePosModule
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = (activity.application as MainApplication).reactNativeHost.reactInstanceManager
        context = manager.currentReactContext as ReactApplicationContext
        context.setJSModuleHandler { _, method, args ->
            if (method.name == "emit") events += args[0] as String to ((args[1] as ReadableMap?)?.toHashMap() ?: emptyMap())
            null
        }
        events.clear() // what the start sent before JS listened
        module = context.getNativeModule("StripePos") as StripePosModule
        looper.idle()
    }

    private fun grant() = shadowOf(activity.application).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
    )

    private fun locationOn(on: Boolean) = shadowOf(activity.getSystemService(LocationManager::class.java)).run {
        setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    /** Permissions granted, location on, credentials set, SDK ready and no reader connected. */
    private fun ready(token: String? = "pst_test") {
        grant()
        locationOn(true)
        module.setToken(token?.let { Arguments.makeNativeMap(mapOf("secret" to it)) })
        module.setLocationId("tml_1")
        module.initSdk()
        module.disconnectReader(PromiseImpl({}, {}))
        looper.idle()
        events.clear()
    }

    private fun connectLocal() {
        module.discoverReaders("local")
        looper.idle()
        module.connectToReader(readersIn(last("onReaderDiscovered")).first()["serialNumber"] as String)
        looper.idle()
        events.clear()
    }

    private fun pay(secret: String, total: Long = 1500) {
        module.setReaderDisplay("""{"currency":"usd","tax":100,"total":$total,"lineItems":[{"displayName":"Tea","quantity":2,"amount":700}]}""")
        looper.idle()
        module.startPayment(secret)
        looper.idle()
    }

    private fun names() = events.map { it.first }
    private fun last(name: String) = events.last { it.first == name }.second
    private fun steps() = events.filter { it.first == "onSwitchPaymentStep" }.map { it.second["step"] to (it.second["error"] as Map<*, *>?)?.get("code") }

    @Suppress("UNCHECKED_CAST")
    private fun readersIn(body: Map<String, Any?>) = body["readers"] as List<Map<String, Any?>>

    private fun resolved(call: (PromiseImpl) -> Unit): Any? {
        var result: Any? = "unsettled"
        call(PromiseImpl({ result = it.getOrNull(0) }, { result = "reject " + (it[0] as ReadableMap).getString("code") }))
        looper.idle()
        return (result as? ReadableMap)?.toHashMap() ?: result
    }

    @Test
    fun initSdkAsksForMissingPermissionsThenInitializesTheTerminal() {
        module.initSdk()
        assertEquals(listOf("onBluetoothStatusChanged"), names())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(StripePosModule.REQUEST_CODE_POS_STRIPE, request.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)

        grant()
        locationOn(false)
        events.clear()
        module.initSdk()
        assertEquals(listOf("onBluetoothStatusChanged", "onLocationStatusChanged"), names())
        assertEquals(false, last("onLocationStatusChanged")["status"])

        locationOn(true)
        events.clear()
        module.initSdk()
        assertEquals(listOf("onBluetoothStatusChanged", "onInitialized", "onLocationStatusChanged"), names())
        assertEquals(true, last("onLocationStatusChanged")["status"])
    }

    @Test
    fun permissionResultsReachTheModuleThroughMainActivity() {
        module.initSdk()
        events.clear()
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(9191, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("onLocationStatusChanged"), names())
        assertEquals(false, last("onLocationStatusChanged")["status"])

        events.clear()
        activity.onRequestPermissionsResult(1, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(events.isEmpty())

        grant()
        locationOn(true)
        activity.onRequestPermissionsResult(9191, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue("onInitialized" in names())
    }

    @Test
    fun broadcastsReportBluetoothAndRetrySetupWhenLocationComesOn() {
        fun bluetooth(state: Int?) = activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).apply {
            state?.let { putExtra(BluetoothAdapter.EXTRA_STATE, it) }
        })
        bluetooth(BluetoothAdapter.STATE_TURNING_ON)
        bluetooth(BluetoothAdapter.STATE_TURNING_OFF)
        bluetooth(null)
        looper.idle()
        assertEquals(listOf(true, false), events.map { it.second["status"] })

        module.initSdk()
        grant()
        locationOn(true)
        events.clear()
        activity.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        looper.idle()
        assertTrue("onInitialized" in names())
    }

    @Test
    fun isDeviceSupportedResolvesTheFirstFailingCheck() {
        val result = resolved { module.isDeviceSupported(it) } as Map<*, *>
        assertEquals(false, result["isSupported"])
        assertEquals("7003", result["error"])
    }

    @Test
    fun credentialsGateTheConnection() {
        ready(token = null)
        module.discoverReaders("local")
        looper.idle()
        val serial = readersIn(last("onReaderDiscovered")).first()["serialNumber"] as String
        module.connectToReader(serial)
        looper.idle()
        assertEquals(1510, last("onConnectionFailed")["code"])

        module.setToken(Arguments.makeNativeMap(mapOf("secret" to "pst_test")))
        module.setAccount(Arguments.makeNativeMap(mapOf("id" to "acct_1")))
        module.setLocationId(" ")
        module.connectToReader(serial)
        looper.idle()
        assertEquals(1910, last("onConnectionFailed")["code"])

        module.setLocationId("tml_1")
        module.connectToReader(serial)
        looper.idle()
        assertEquals("onReaderConnected", names().last())
    }

    @Test
    fun discoveryReportsReadersAndFailsWithoutBluetooth() {
        ready()
        module.discoverReaders("local")
        looper.idle()
        assertEquals(listOf("onPerformDiscovery", "onReaderDiscovered"), names())
        val reader = readersIn(last("onReaderDiscovered")).single()
        assertEquals("COTS_DEVICE", reader["deviceType"])
        assertEquals(1.0, reader["batteryLevel"])

        events.clear()
        module.discoverReaders("bluetooth")
        assertEquals(3200, last("onDiscoveryFailed")["code"])

        ShadowBuild.setFingerprint("generic/sdk_gphone")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        events.clear()
        module.discoverReaders("bluetooth")
        looper.idle()
        assertEquals(listOf("SIMULATOR-M2" to "STRIPE_M2", "SIMULATOR-WP3" to "WISE_PAD_3"),
            readersIn(last("onReaderDiscovered")).map { it["serialNumber"] to it["deviceType"] })
        module.discoverReaders("bluetooth")
        looper.idle()
        assertEquals(1, names().count { it == "onPerformDiscovery" })
        module.cancelDiscovery()
        looper.idle()
        assertEquals("onDiscoveryCanceled", names().last())

        events.clear()
        module.discoverReaders("internet")
        looper.idle()
        assertEquals("SIMULATOR-WPE-tml_1", readersIn(last("onReaderDiscovered")).single()["serialNumber"])
    }

    @Test
    fun connectionIsReportedAndEndedOnRequest() {
        ready()
        assertNull(resolved { module.getConnectedReader(it) })
        connectLocal()
        val reader = (resolved { module.getConnectedReader(it) } as Map<*, *>)["connectedReader"] as Map<*, *>
        assertEquals("COTS_DEVICE", reader["deviceType"])

        module.connectToReader(reader["serialNumber"] as String)
        assertEquals(1110, last("onConnectionFailed")["code"])
        module.discoverReaders("local")
        assertEquals("onReaderConnected", names().last())

        assertNull(resolved { module.disconnectReader(it) })
        assertNull(resolved { module.getConnectedReader(it) })
    }

    @Test
    fun paymentRunsItsStepsAndReportsTheCharge() {
        ready()
        module.startPayment("pi_1_secret_a")
        assertEquals("RETRIEVE_PAYMENT" to 1100, steps().single())

        connectLocal()
        pay("pi_pay_secret_a")
        assertEquals(listOf("RETRIEVE_PAYMENT", "COLLECT_PAYMENT_METHOD", "PROCESS_PAYMENT"), steps().map { it.first })
        val capture = last("onCapturePayment")
        assertEquals("pi_pay", capture["paymentIntentToken"])
        val charge = (capture["paymentIntentCharges"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("ch_pay", "succeeded", "cardPresent", "usd"),
            listOf(charge["stripeId"], charge["status"], charge["paymentMethodType"], charge["currency"]))
        assertTrue((charge["originalDataAsString"] as String).contains("amount=1500"))

        events.clear()
        module.startPayment("nonsense")
        looper.idle()
        assertEquals(listOf("RETRIEVE_PAYMENT" to null, "RETRIEVE_PAYMENT" to 1560), steps())
    }

    @Test
    fun readerDisplayCartSetsTheAmountAndClearingItLeavesNothingToCharge() {
        ready()
        connectLocal()
        try {
            module.setReaderDisplay("{}")
            throw AssertionError("no JSONException")
        } catch (e: JSONException) {
        }
        pay("pi_small_secret_a", total = 49)
        assertEquals("PROCESS_PAYMENT" to 6000, steps().last())

        events.clear()
        module.setReaderDisplay("""{"currency":"usd","tax":0,"total":900,"lineItems":[]}""")
        module.clearReaderDisplay()
        looper.idle()
        module.startPayment("pi_cleared_secret_a")
        looper.idle()
        assertEquals("PROCESS_PAYMENT" to 6000, steps().last())
    }

    @Test
    fun cancelStopsTheCollectFirstAndFailsOnAFinishedPayment() {
        ready()
        connectLocal()
        module.setReaderDisplay("""{"currency":"usd","tax":0,"total":800,"lineItems":[]}""")
        looper.idle()
        module.startPayment("pi_cancel_secret_a")
        looper.runOneTask()
        module.cancelPayment()
        looper.idle()
        assertEquals(listOf("RETRIEVE_PAYMENT" to null, "COLLECT_PAYMENT_METHOD" to null, "CANCEL_PAYMENT" to null,
            "COLLECT_PAYMENT_METHOD" to 2020), steps())
        assertEquals("CANCEL_PAYMENT_INTENT_FINISHED", last("onCancelPayment")["step"])
        assertTrue("onCapturePayment" !in names())

        pay("pi_done_secret_a")
        events.clear()
        module.cancelPayment()
        looper.idle()
        assertEquals("CANCEL_PAYMENT" to null, steps().single())
        val cancel = last("onCancelPayment")
        assertEquals("CANCEL_PAYMENT_INTENT", cancel["step"])
        assertEquals(9020, (cancel["error"] as Map<*, *>)["code"])
    }

    @Test
    fun refundsUpToTheChargeAndMapsTheServersRefusals() {
        ready()
        connectLocal()
        pay("pi_re_secret_a")
        fun refund(amount: Double, currency: String): Pair<Any?, Any?> {
            events.clear()
            module.refundPayment("pi_re_secret_a", amount, currency)
            looper.idle()
            return steps().last()
        }
        assertEquals("REFUND_PAYMENT" to null, refund(500.0, "USD"))
        assertEquals(listOf("RETRIEVE_PAYMENT", "REFUND_PAYMENT"), steps().map { it.first })
        assertEquals("pi_re", last("onRefundPayment")["paymentIntentId"])
        assertEquals("REFUND_PAYMENT" to 999001, refund(500.0, "eur"))
        assertEquals("REFUND_PAYMENT" to 999002, refund(1001.0, "usd"))
        assertEquals("REFUND_PAYMENT" to null, refund(1000.0, "usd"))
        assertEquals("REFUND_PAYMENT" to 999003, refund(1.0, "usd"))
        events.clear()
        module.refundPayment("bad", 1.0, "usd")
        looper.idle()
        assertEquals("RETRIEVE_PAYMENT" to 1560, steps().last())
    }

    @Test
    fun simulatedUpdatesAreReportedAndInstalled() {
        ready()
        connectLocal()
        module.simulateUpdate("available")
        val update = resolved { module.checkForUpdate(it) } as Map<*, *>
        assertEquals(listOf(false, true, true, "1.0.1", "Less than 1 minute"),
            listOf(update["hasFirmwareUpdate"], update["hasConfigUpdate"], update["hasKeyUpdate"], update["version"], update["timeEstimate"]))
        module.installUpdate()
        looper.idle()
        assertNull(resolved { module.checkForUpdate(it) })
        val reader = (resolved { module.getConnectedReader(it) } as Map<*, *>)["connectedReader"] as Map<*, *>
        assertEquals("1.0.1", reader["deviceSoftwareVersion"])

        module.simulateUpdate("required")
        assertEquals(true, (resolved { module.checkForUpdate(it) } as Map<*, *>)["hasFirmwareUpdate"])
        module.simulateUpdate("Available")
        assertNull(resolved { module.checkForUpdate(it) })
    }
}
