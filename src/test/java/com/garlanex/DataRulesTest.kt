package com.garlanex

import com.garlanex.config.Config
import com.garlanex.config.OnConfigUpdateListener
import com.garlanex.emitter.IEventEmitter
import com.garlanex.storage.DataImporter
import com.garlanex.storage.DataSetter
import com.garlanex.storage.Storage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Config versions, the importer and the rule-chained setter over the app's storage. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
  private val storage by lazy { Storage(app()) }
  private val emitted = mutableListOf<String>()
  private val emitter = object : IEventEmitter {
    override fun emitSetEvent(key: String, value: String) { emitted += "$key=$value" }
    override fun emitRemoveEvent(key: String) { emitted += "-$key" }
  }

  private fun config(rules: String): Config {
    storage.config = configJson(9, rules)
    return Config(app(), storage)
  }

  private fun rule(app1: String, app2: String, relation: String) =
    """{"key": "*", "app1": "$app1", "app2": "$app2", "relation": "$relation"}"""

  private fun version() = JSONObject(storage.config!!).getInt("version")

  @Test
  fun configTakesAssetsOnlyWhenNewerAndUpdatesOnlyToHigherVersions() {
    installCompanion()
    storage.config = configJson(0, "[]")
    Config(app(), storage)
    assertEquals(1, version())
    assertEquals(listOf("updateConfig"), CompanionProvider.calls.map { it.first })
    storage.config = configJson(5, "[]")
    val config = Config(app(), storage)
    assertEquals(5, version())
    var told = 0
    var ownTold = 0
    val other = Config(app(), storage)
    // configs hold their listeners weakly: the test keeps both alive until it has checked them
    val otherListener = object : OnConfigUpdateListener { override fun onConfigUpdate() { told++ } }
    val ownListener = object : OnConfigUpdateListener { override fun onConfigUpdate() { ownTold++ } }
    other.registerUpdateListener(otherListener)
    config.registerUpdateListener(ownListener)
    assertFalse(config.updateIfNeeded(configJson(5, "[]")))
    assertTrue(config.updateIfNeeded(configJson(6, "[]")))
    assertEquals(6, version())
    assertEquals(1 to 0, told to ownTold)
    java.lang.ref.Reference.reachabilityFence(listOf(other, otherListener, ownListener))
  }

  @Test
  fun importerWritesAllAndCopiesRelatedValuesThisAppLacks() {
    val config = config("[${rule("companion", "alrolio", "->")}]")
    storage.setData("alrolio", "lang", "de")
    val result = DataImporter(storage, config).importAndGenerateMyData(JSONArray("""[{"key": "theme@companion", "value": "dark"},
      {"key": "lang@companion", "value": "en"}, {"key": "size@third", "value": "l"}]"""))
    assertEquals(mapOf("theme@companion" to "dark", "lang@companion" to "en", "size@third" to "l",
      "lang@alrolio" to "de", "theme@alrolio" to "dark"), data().all)
    assertEquals("""[{"key":"theme@alrolio","value":"dark"}]""", result.toString())
  }

  @Test
  fun ownSetOverwritesOnlyUnderHardRelationsAndEmitsNothing() {
    val config = config("[${rule("alrolio", "companion", "->")}, ${rule("alrolio", "third", "=>")}]")
    storage.setData("companion", "theme", "light")
    storage.setData("third", "theme", "light")
    DataSetter(app(), storage, config, emitter).set("theme", "dark", listOf("companion", "third"))
    assertEquals(mapOf("theme@alrolio" to "dark", "theme@companion" to "light", "theme@third" to "dark"), data().all)
    assertTrue(emitted.isEmpty())
  }

  @Test
  fun externalChangeChainsThroughAppsAndEmitsWhenItReachesThisApp() {
    val config = config("[${rule("companion", "third", "=>")}, ${rule("third", "alrolio", "=>")}]")
    val setter = DataSetter(app(), storage, config, emitter)
    setter.set("companion", "theme", "dark", listOf("companion", "third"))
    assertEquals(mapOf("theme@companion" to "dark", "theme@third" to "dark", "theme@alrolio" to "dark"), data().all)
    setter.remove("companion", "theme", listOf("companion", "third"))
    assertTrue(data().all.isEmpty())
    setter.set("third", "font", "big", listOf("companion", "third"))
    assertEquals(mapOf("font@third" to "big", "font@alrolio" to "big"), data().all)
    assertEquals(listOf("theme=dark", "-theme", "font=big"), emitted)
  }

  @Test
  fun forcedUpdateLeavesTheOriginAndOverwritesSoftTargets() {
    val config = config("[${rule("alrolio", "companion", "->")}]")
    storage.setData("alrolio", "theme", "dark")
    storage.setData("companion", "theme", "light")
    val setter = DataSetter(app(), storage, config, emitter)
    setter.set("theme", "dark", listOf("companion"))
    assertEquals("light", storage.getData("companion", "theme"))
    setter.forceUpdateRelatedApps("theme", listOf("companion"))
    assertEquals(mapOf("theme@alrolio" to "dark", "theme@companion" to "dark"), data().all)
  }
}
