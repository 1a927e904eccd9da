package com.garlanex

import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.soloader.SoLoader
import com.garlanex.config.Config
import com.garlanex.storage.Storage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The jobs of the SharedStorage module, called as JS calls them on the started app. */
@RunWith(RobolectricTestRunner::class)
class SharedStorageModuleTest {
  @After
  fun tearDown() = SoLoader.deinitForTest()

  private fun list(value: Any?) = (value as ReadableArray).toArrayList()

  @Test
  fun statusIsEnabledAndReadyAfterFirstRun() {
    val module = startApp().module()
    assertEquals(true, settle { module.isEnabled(it) })
    assertEquals(true, settle { module.isReady(it) })
  }

  @Test
  fun disabledConfigRejectsCallsAndSkipsFirstRun() {
    Storage(app()).config = configJson(5, "[]", enabled = false)
    val module = startApp(await = false).module()
    assertEquals(false, settle { module.isEnabled(it) })
    assertEquals("reject: Shared storage library is disabled", settle { module.set("theme", "dark", it) })
    Thread.sleep(200)
    assertEquals(false, Storage(app()).isInitialized())
  }

  @Test
  fun installedAppsListsOnlyInstalledRelatedApps() {
    val module = startApp().module()
    assertEquals(listOf<String>(), list(settle { module.getInstalledApps(it) }))
    installCompanion()
    assertEquals(listOf("companion"), list(settle { module.getInstalledApps(it) }))
  }

  @Test
  fun getReadsOwnOrInstalledAppsValueAndGetAllFilters() {
    val module = startApp().module()
    data().edit().putString("theme@alrolio", "light").putString("theme@companion", "dark")
      .putString("theme@third", "blue").putString("font@companion", "big").commit()
    pending().edit().putBoolean("theme", true).commit()
    assertEquals("light", settle { module.get("theme", null, it) })
    assertTrue(pending().all.isEmpty())
    assertEquals("reject: App with storage id: companion doesn't exist (not installed)",
      settle { module.get("theme", "companion", it) })
    assertEquals("reject: Unknown storageId 'nobody'", settle { module.get("theme", "nobody", it) })
    installCompanion()
    assertEquals("dark", settle { module.get("theme", "companion", it) })
    assertNull(settle { module.get("size", "companion", it) })
    val all = list(settle { module.getAll("theme", false, it) }).map { (it as Map<*, *>)["storageId"] to it["value"] }
    assertEquals(setOf("alrolio" to "light", "companion" to "dark"), all.toSet())
    val others = list(settle { module.getAll("theme", true, it) })
    assertEquals(listOf(mapOf("storageId" to "companion", "value" to "dark")), others)
  }

  @Test
  fun setRemoveAndForceUpdateWriteChainedCopiesAndCallRelatedApps() {
    val module = startApp().module()
    installCompanion()
    assertEquals(true, settle { module.set("theme", "dark", it) })
    assertEquals(mapOf("theme@alrolio" to "dark", "theme@companion" to "dark"), data().all)
    val (method, arg, extras) = CompanionProvider.calls.single()
    assertEquals(listOf("set", "alrolio", "theme", "dark"), listOf(method, arg, extras!!.getString("key"), extras.getString("value")))
    settle { module.set("theme", "dark", it) }
    assertEquals(1, CompanionProvider.calls.size)

    data().edit().putString("theme@companion", "other").commit()
    assertEquals(true, settle { module.forceUpdateRelatedApps("theme", it) })
    assertEquals("dark", data().getString("theme@companion", null))
    assertEquals("force_update_related_apps" to "dark", CompanionProvider.calls.last().let { it.first to it.third!!.getString("value") })

    assertEquals(true, settle { module.remove("theme", it) })
    assertTrue(data().all.isEmpty())
    assertEquals("remove" to "theme", CompanionProvider.calls.last().let { it.first to it.third!!.getString("key") })
  }

  @Test
  fun callPendingEmitSendsTheOwnValueOnce() {
    val context = startApp()
    val events = context.events()
    val module = context.module()
    data().edit().putString("theme@alrolio", "dark").commit()
    pending().edit().putBoolean("theme", true).putBoolean("gone", true).commit()
    assertEquals(true, settle { module.callPendingEmit("theme", it) })
    assertEquals(false, settle { module.callPendingEmit("theme", it) })
    assertEquals(true, settle { module.callPendingEmit("gone", it) })
    assertEquals(listOf("SharedStorage_onSet" to mapOf("key" to "theme", "value" to "dark"),
      "SharedStorage_onSet" to mapOf("key" to "gone")), events)
  }

  @Test
  fun listenerBookkeepingIsCallableFromJs() {
    val methods = SharedStorageModule::class.java.methods.filter { it.isAnnotationPresent(ReactMethod::class.java) }
    assertTrue(methods.map { it.name }.containsAll(listOf("addListener", "removeListeners")))
    startApp().module().apply { addListener("SharedStorage_onSet"); removeListeners(1) }
  }

  @Test
  fun firstRunImportsRelatedDataIntroducesItselfAndEmitsReady() {
    installCompanion()
    val peerConfig = configJson(2, """[{"key": "*", "app1": "alrolio", "app2": "companion", "relation": "<=>"}]""")
    CompanionProvider.answer = android.os.Bundle().apply {
      putString("config", peerConfig)
      putString("data", """[{"key": "token@companion", "value": "abc"}]""")
    }
    val context = startApp()
    assertEquals(mapOf("token@companion" to "abc", "token@alrolio" to "abc"), data().all)
    val storage = Storage(context)
    assertEquals(2, JSONObject(storage.config!!).getInt("version"))
    val intro = CompanionProvider.calls.first { it.first == "introduceMyself" }.third!!
    assertEquals(peerConfig, intro.getString("config"))
    assertEquals("token@alrolio", JSONArray(intro.getString("data")).getJSONObject(0).getString("key"))
    assertEquals("configAndData", CompanionProvider.calls.first().first)

    val events = context.events()
    Initializer(context, Config(context, storage), storage).run()
    assertEquals(setOf("SharedStorage_onReady" to null), events.toSet())
  }
}
