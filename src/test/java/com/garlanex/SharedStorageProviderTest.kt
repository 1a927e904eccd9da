package com.garlanex

import android.content.ComponentName
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.facebook.soloader.SoLoader
import com.garlanex.ipc.SharedStorageProvider
import com.garlanex.storage.Storage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The provider's call methods, called by a related app through the manifest's authority. */
@RunWith(RobolectricTestRunner::class)
class SharedStorageProviderTest {
  private val uri = Uri.parse("content://com.alrolio.sharedstorage.provider")

  @After
  fun tearDown() = SoLoader.deinitForTest()

  private fun call(method: String, vararg extras: Pair<String, String>): Bundle? =
    app().contentResolver.call(uri, method, "companion", Bundle().apply { extras.forEach { putString(it.first, it.second) } })

  private fun version(config: String?) = JSONObject(config!!).getInt("version")

  @Test
  fun callsChangeNothingBeforeFirstRun() {
    assertNull(call("configAndData"))
    call("set", "key" to "theme", "value" to "dark")
    call("introduceMyself", "config" to configJson(2, "[]"), "data" to """[{"key": "a@companion", "value": "1"}]""")
    assertTrue(data().all.isEmpty())
  }

  @Test
  fun configAndDataAnswersStoredConfigAndAllData() {
    Storage(app()).setInitialized()
    data().edit().putString("theme@companion", "dark").commit()
    val bundle = call("configAndData")!!
    assertEquals(1, version(bundle.getString("config")))
    val item = JSONArray(bundle.getString("data")).getJSONObject(0)
    assertEquals("theme@companion" to "dark", item.getString("key") to item.getString("value"))
  }

  @Test
  fun setAndRemoveChainIntoOwnStorageAndMarkPendingWithoutRunningApp() {
    installCompanion()
    Storage(app()).setInitialized()
    call("set", "key" to "theme", "value" to "dark")
    assertEquals(mapOf("theme@companion" to "dark", "theme@alrolio" to "dark"), data().all)
    assertEquals(true, pending().getBoolean("theme", false))
    call("remove", "key" to "theme")
    assertTrue(data().all.isEmpty())
  }

  @Test
  fun setEmitsToTheRunningApp() {
    installCompanion()
    val context = startApp()
    val events = context.events()
    call("set", "key" to "theme", "value" to "dark")
    assertEquals(listOf("SharedStorage_onSet" to mapOf("key" to "theme", "value" to "dark")), events)
    assertTrue(pending().all.isEmpty())
  }

  @Test
  fun forceUpdateOverwritesWhatAnEqualSetLeavesAndPassesRemovals() {
    installCompanion()
    Storage(app()).setInitialized()
    data().edit().putString("theme@alrolio", "light").putString("theme@companion", "dark").commit()
    call("set", "key" to "theme", "value" to "dark")
    assertEquals("light", data().getString("theme@alrolio", null))
    call("force_update_related_apps", "key" to "theme", "value" to "dark")
    assertEquals("dark", data().getString("theme@alrolio", null))
    call("force_update_related_apps", "key" to "theme")
    assertEquals(mapOf("theme@companion" to "dark"), data().all)
  }

  @Test
  fun introduceMyselfImportsDataAndConfigUpdatesOnlyToHigherVersions() {
    val storage = Storage(app())
    storage.setInitialized()
    installCompanion()
    call("introduceMyself", "config" to configJson(1, "[]"), "data" to """[{"key": "token@companion", "value": "abc"}]""")
    assertEquals(mapOf("token@companion" to "abc"), data().all)
    call("updateConfig", "config" to configJson(1, "[]"))
    assertEquals(1, JSONObject(storage.config!!).getJSONArray("rules").length())
    call("updateConfig", "config" to configJson(3, "[]"))
    assertEquals(3, version(storage.config))
    // a higher version without app ids or rules is refused and not stored
    assertThrows(JSONException::class.java) { call("updateConfig", "config" to """{"version": 4}""") }
    assertEquals(3, version(storage.config))
    call("set", "key" to "theme", "value" to "dark")
    assertEquals(mapOf("token@companion" to "abc", "theme@companion" to "dark"), data().all)
  }

  @Test
  fun unknownMethodAndTableAccessThrow() {
    assertThrows(IllegalArgumentException::class.java) { call("drop") }
    assertThrows(Exception::class.java) { app().contentResolver.insert(uri, ContentValues()) }
    assertThrows(Exception::class.java) { app().contentResolver.query(uri, null, null, null, null) }
  }

  @Test
  fun onCreateDisablesItselfUnderADisabledConfigAndEnablesAgain() {
    val component = ComponentName(app(), SharedStorageProvider::class.java.name)
    Storage(app()).config = configJson(5, "[]", enabled = false)
    Robolectric.buildContentProvider(SharedStorageProvider::class.java).create()
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app().packageManager.getComponentEnabledSetting(component))
    Storage(app()).config = configJson(6, "[]")
    Robolectric.buildContentProvider(SharedStorageProvider::class.java).create()
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app().packageManager.getComponentEnabledSetting(component))
  }
}
