/*
 * A ContentProvider that receives the IPC messages from other apps and applies them to this app's
 * Storage. At startup it enables or disables its own component to match Config.enabled. Only call
 * carries data: it dispatches on the method name, and each handler does nothing unless storage is
 * initialized. configRef holds the current Config, which onConfigUpdate replaces with a freshly
 * built one. The set, remove and force-update handlers recompute the installed storage ids from
 * config.appIds on every message and pass them to DataSetter, along with the sender id taken from
 * arg.
 */
package com.garlanex.ipc

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.garlanex.config.Config
import com.garlanex.config.OnConfigUpdateListener
import com.garlanex.storage.DataExporter
import com.garlanex.storage.DataImporter
import com.garlanex.storage.DataSetter
import com.garlanex.storage.Storage
import com.garlanex.utils.getInstalledStorageIds
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray

class SharedStorageProvider : ContentProvider(), OnConfigUpdateListener {

    private lateinit var storage: Storage
    /**
     * Assigned only in the enabled branch of onCreate, so every handler that reads it relies on
     * the provider having been enabled.
     */
    private lateinit var configRef: AtomicReference<Config>

    override fun onCreate(): Boolean {
        val context = context!!

        storage = Storage(context)
        val config = Config(context, storage)
        val component = ComponentName(context, SharedStorageProvider::class.java.name)
        val pm = context.packageManager

        if (config.enabled) {
            configRef = AtomicReference(config)
            config.registerUpdateListener(this)
            // Ensure the provider is enabled
            if (pm.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                // The setting is written only when it is currently disabled, so the default or an
                // already enabled state is left alone.
                pm.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        } else {
            // Disable the provider when the config is not enabled
            pm.setComponentEnabledSetting(
                component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        // Returns true in both branches; disabling takes effect through the package manager, not
        // through this return value.
        return true
    }

    override fun onConfigUpdate() {
        // The old Config is unregistered first so it stops calling back into this provider; the
        // new one is registered before it is published through configRef.
        configRef.get().unregisterUpdateListener(this)
        val newConfig = Config(context!!, storage)
        newConfig.registerUpdateListener(this)
        configRef.set(newConfig)
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Every handler except configAndData returns null, and an unknown method name throws
        // IllegalArgumentException.
        return when (method) {
            "configAndData" -> configAndData()
            "introduceMyself" -> introduceMyself(extras)
            "force_update_related_apps" -> forceUpdateRelatedApps(arg, extras)
            "set" -> set(arg, extras)
            "remove" -> remove(arg, extras)
            "updateConfig" -> updateConfig(extras)
            else -> throw IllegalArgumentException("Unknown method $method")
        }
    }

    private fun configAndData(): Bundle? {
        var bundle: Bundle? = null
        // While storage is uninitialized this returns null, which IPC.requestConfigAndData passes
        // on as no result.
        if (storage.isInitialized()) {
            bundle = Bundle()
            bundle.putString("config", storage.config)
            val dataExporter = DataExporter(storage)
            // The export is turned into a JSON array string; introduceMyself on the receiving side
            // parses it back with JSONArray.
            bundle.putString("data", dataExporter.exportAll().toString())
        }
        return bundle
    }

    private fun introduceMyself(extras: Bundle?): Bundle? {
        if (storage.isInitialized()) {
            // Data form other instances can be manipulated only if the instance is initialized
            val config = configRef.get()
            // Missing config extras throw here. updateIfNeeded runs before the import, and
            // DataImporter is given the same Config instance.
            val externalConfig = extras!!.getString("config")!!
            config.updateIfNeeded(externalConfig)

            val externalData = extras.getString("data")
            val dataImporter = DataImporter(storage, config)
            dataImporter.import(JSONArray(externalData))
        }
        return null
    }

    private fun set(senderAndroidId: String?, extras: Bundle?): Bundle? {
        if (storage.isInitialized()) {
            // Can set data only if the instance is initialized
            val config = configRef.get()
            // Despite its name, newConfig holds the result of getInstalledStorageIds for
            // config.appIds, recomputed on every incoming set.
            val newConfig = getInstalledStorageIds(context!!, config.appIds)
            val dataSetter = DataSetter(context!!, storage, config)
            val incomingKey = extras!!.getString("key")!!
            val incomingValue = extras.getString("value")!!
            // arg is the sender's storage id, since IPC passes myStorageId there; a missing arg,
            // key or value throws.
            dataSetter.set(senderAndroidId!!, incomingKey, incomingValue, newConfig)
        }
        return null
    }

    private fun remove(senderAndroidId: String?, extras: Bundle?): Bundle? {
        // Unlike the other handlers, the config and installed ids are read before the
        // initialization check, so they are computed even when nothing gets removed.
        val config = configRef.get()
        val newConfig = getInstalledStorageIds(context!!, config.appIds)
        if (storage.isInitialized()) {
            // Can remove data only if the instance is initialized
            val dataSetter = DataSetter(context!!, storage, config)
            val incomingKey = extras!!.getString("key")!!
            dataSetter.remove(senderAndroidId!!, incomingKey, newConfig)
        }
        return null
    }

    private fun forceUpdateRelatedApps(senderAndroidId: String?, extras: Bundle?): Bundle? {
        if (storage.isInitialized()) {
            // Data form other instances can be manipulated only if the instance is initialized
            val config = configRef.get()
            val newConfig = getInstalledStorageIds(context!!, config.appIds)
            val dataSetter = DataSetter(context!!, storage, config)
            val incomingKey = extras!!.getString("key")!!
            // value is read as nullable here, so a forced update may carry no value, unlike set.
            val incomingValue = extras.getString("value")
            dataSetter.forceUpdateRelatedApps(senderAndroidId!!, incomingKey, incomingValue, newConfig)
        }
        return null
    }

    private fun updateConfig(extras: Bundle?): Bundle? {
        if (storage.isInitialized()) {
            // Config can be updated only if the instance is initialized
            val config = configRef.get()
            val externalConfig = extras!!.getString("config")!!
            // The external config must be present; updateIfNeeded decides whether the current
            // Config changes.
            config.updateIfNeeded(externalConfig)
        }
        return null
    }

    override fun insert(uri: Uri, initialValues: ContentValues?): Uri {
        // Data moves only through call, so the CRUD entry points all throw.
        throw Exception("Method 'insert' is not implemented by design")
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        throw Exception("Method 'query' is not implemented by design")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw Exception("Method 'update' is not implemented by design")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw Exception("Method 'delete' is not implemented by design")
    }

    override fun getType(uri: Uri): String? {
        // There are no typed rows to describe, so no MIME type is returned.
        return null
    }

    companion object {
        fun getContentProviderAuthority(androidId: String): String {
            // For id com.example the authority is com.example.sharedstorage.provider.
            return androidId + ".sharedstorage.provider"
        }

        fun getIpcUri(androidId: String): Uri {
            return getContentProviderAuthority(androidId).let { Uri.parse("content://$it") }
        }
    }
}
