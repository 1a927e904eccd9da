package com.alrolio

import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun startRegistersEveryModuleOfTheListedPackages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = (activity.application as MainApplication).reactNativeHost.reactInstanceManager
        val context = manager.currentReactContext!!
        assertSame(activity, context.currentActivity)
        assertTrue(manager.packages.isNotEmpty())
        for (reactPackage in manager.packages) {
            for (module in reactPackage.createNativeModules(context as ReactApplicationContext)) {
                assertEquals(module.javaClass, context.getNativeModule(module.name)?.javaClass)
            }
        }
    }
}
