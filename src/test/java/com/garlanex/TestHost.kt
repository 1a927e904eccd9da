package com.garlanex

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.alrolio.MainActivity
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.soloader.SoLoader
import com.garlanex.storage.Storage
import java.lang.reflect.InvocationHandler
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Helpers of the SharedStorage tests: the related app "companion" (com.alrolio.companion) of the
// asset config, a provider that plays its side of the IPC, the app's start, promises and events.

const val COMPANION = "com.alrolio.companion"

/** The related app's provider: records each call and answers configAndData with [answer]. */
class CompanionProvider : ContentProvider() {
  companion object {
    val calls = mutableListOf<Triple<String, String?, Bundle?>>()
    var answer: Bundle? = null
  }

  override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
    calls += Triple(method, arg, extras)
    return if (method == "configAndData") answer else null
  }

  override fun onCreate() = true
  override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
  override fun getType(uri: Uri): String? = null
  override fun insert(uri: Uri, values: ContentValues?): Uri? = null
  override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
  override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

fun app(): Context = RuntimeEnvironment.getApplication()

fun installCompanion() {
  val info = PackageInfo().apply {
    packageName = COMPANION
    applicationInfo = ApplicationInfo().apply { packageName = COMPANION }
  }
  shadowOf(app().packageManager).installPackage(info)
  CompanionProvider.calls.clear()
  CompanionProvider.answer = null
  Robolectric.setupContentProvider(CompanionProvider::class.java, "$COMPANION.sharedstorage.provider")
}

/** Starts MainActivity as the program does and waits for the module's first-run initialisation. */
fun startApp(await: Boolean = true): ReactApplicationContext {
  val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  val host = (activity.application as ReactApplication).reactNativeHost
  val context = host.reactInstanceManager.currentReactContext as ReactApplicationContext
  if (await) awaitInitialized()
  return context
}

fun awaitInitialized() {
  repeat(200) {
    if (Storage(app()).isInitialized()) return Thread.sleep(100) // lets its ready event go out
    Thread.sleep(20)
  }
  fail("SharedStorage never initialized")
}

fun ReactApplicationContext.module() = getNativeModule("SharedStorage") as SharedStorageModule

/**
 * Events sent to JS as name to payload (a plain map, or null). SoLoader is put in its test mode,
 * as an app's start initialises it (undo with SoLoader.deinitForTest()).
 */
fun ReactApplicationContext.events(): MutableList<Pair<String, Map<String, Any?>?>> {
  SoLoader.setInTestMode()
  val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
  setJSModuleHandler(InvocationHandler { _, method, args ->
    if (method.name == "emit") events += args[0] as String to (args[1] as ReadableMap?)?.toHashMap()
    null
  })
  events.clear() // what the start sent before JS listened
  return events
}

fun data(): SharedPreferences = app().getSharedPreferences("rn-shared-storage-data", Context.MODE_PRIVATE)

fun pending(): SharedPreferences = app().getSharedPreferences("rn-shared-storage-pending-emit", Context.MODE_PRIVATE)

/** Runs a promise-taking call; gives the resolved value, or "reject: message". */
fun settle(call: (Promise) -> Unit): Any? {
  var result: Any? = "unsettled"
  call(PromiseImpl({ result = it.getOrNull(0) }, { result = "reject: " + (it[0] as ReadableMap).getString("message") }))
  return result
}

/** A config like the asset's (alrolio, companion, and a third app "third") with these rules. */
fun configJson(version: Int, rules: String, enabled: Boolean = true) = """{"is_enabled": $enabled, "version": $version,
  "app_ids": [{"shared_storage_id": "alrolio", "application_id": "com.alrolio"},
    {"shared_storage_id": "companion", "application_id": "$COMPANION"},
    {"shared_storage_id": "third", "application_id": "com.alrolio.third"}],
  "rules": $rules}"""
