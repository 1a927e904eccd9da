package com.alrolio.nativecomponents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.alrolio.AppHost
import com.alrolio.MainActivity
import com.alrolio.drawevents.DrawEventRegistrar
import com.alrolio.drawevents.DrawEventsModule
import com.alrolio.nativecomponents.branded.BrandedAppsModule
import com.alrolio.nativecomponents.i18n.WixRTLModule
import com.alrolio.nativecomponents.interfacestyle.InterfaceStyleModule
import com.alrolio.nativecomponents.storeReviewManager.StoreReviewModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NativeComponentsTest {
    private val host = AppHost()
    private val prefs get() = host.activity.getSharedPreferences("WixSharedPreferences", Context.MODE_PRIVATE)

    private fun call(module: NativeModule, method: String, vararg args: Any?): AppHost.Result {
        val result = AppHost.Result()
        module.javaClass.methods.first { it.name == method }.invoke(module, *args, result.promise)
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun drawEventsRejectWithoutRecordedEvents() {
        val module = host.module<DrawEventsModule>("DrawEvents")
        assertEquals("1", call(module, "lastDrawEventBetween", "0", "100").outcome)
        module.start(0.5)
        assertEquals("1", call(module, "lastDrawEventBetween", "0", "100").outcome)
    }

    @Test
    fun drawEventWeightingCountsTheGapUpToTheEndOfTheWindow() {
        val registrar = DrawEventRegistrar(0.5)
        val addEvent = DrawEventRegistrar::class.java.getDeclaredMethod("addEvent", Long::class.java, String::class.java)
        addEvent.isAccessible = true
        val base = System.currentTimeMillis() - 10_000
        for (t in listOf(base, base + 5, base + 100)) addEvent.invoke(registrar, t, "layout")
        // The gap from the last span (ending at base+100) up to base+200 outweighs the earlier one.
        assertEquals(base + 100, registrar.getLastBetweenAndClear(base, base + 200))
        // The spans up to the result were dropped.
        assertEquals(0L, registrar.getLastBetweenAndClear(base, base + 50))
    }

    @Test
    fun brandedAppsMsidComesFromLaunchArgsThenOverrideThenResource() {
        val module = host.module<BrandedAppsModule>("BrandedApps")
        assertEquals(mapOf("msid" to "", "googleClientId" to ""), module.constants)
        assertEquals("resolve", call(module, "overrideMetaSiteId", "42").outcome)
        assertEquals("42", module.constants!!["msid"])
        host.activity.intent = Intent().putExtra("launchArgs", android.os.Bundle().apply { putString("metaSiteOverride", "7") })
        assertEquals("7", module.constants!!["msid"])
        call(module, "overrideMetaSiteId", null)
        assertNull(prefs.getString("metaSiteOverride", null))
    }

    @Test
    fun cellularDataFollowsTheMobileNetwork() {
        val module = host.module<NativeModule>("CellularData")
        assertEquals(true, call(module, "isCellularDataEnabled").value)
        val connectivity = shadowOf(host.activity.getSystemService(ConnectivityManager::class.java))
        val network = host.activity.getSystemService(ConnectivityManager::class.java)!!.activeNetwork
        connectivity.addNetwork(network, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED))
        assertEquals(false, call(module, "isCellularDataEnabled").value)
    }

    @Test
    fun rtlIsSaved() {
        host.module<WixRTLModule>("WixRTLModule").saveRTL(true)
        val rtl = host.activity.getSharedPreferences("WixRTLModule", Context.MODE_PRIVATE)
        assertEquals(true, rtl.getBoolean("RTL", false))
    }

    @Test
    fun interfaceStyleIsAppliedAndStored() {
        val module = host.module<InterfaceStyleModule>("InterfaceStyle")
        call(module, "overrideStyle", "dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("dark", call(module, "getOverrideStyle").value)
        call(module, "overrideStyle", "system")
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertEquals("default", call(module, "getOverrideStyle").value)
    }

    @Test
    fun restartStartsMainActivityInANewTaskAndExits() {
        val module = host.module<NativeModule>("RestartAppManager")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        val exit = try {
            module.javaClass.getMethod("restartApp").invoke(module)
            runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals("exit 0", exit?.message)
        val intent = shadowOf(host.activity.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun storeReviewWithoutPlayStoreLaunchesNothing() {
        host.module<StoreReviewModule>("StoreReviewManager").requestReview()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(host.activity).nextStartedActivity)
    }

    @Test
    fun squarePosResultReachesJs() {
        shadowOf(host.activity).callOnActivityResult(3, Activity.RESULT_OK, Intent().putExtra("transaction", "t1"))
        val (name, body) = host.events.single()
        assertEquals("SquarePosResult", name)
        assertEquals(mapOf("requestCode" to 3, "resultCode" to -1, "data" to mapOf("transaction" to "t1")), (body as ReadableMap).toHashMap())
    }
}
