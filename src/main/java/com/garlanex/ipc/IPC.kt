/*
 * Sends storage messages to other apps' SharedStorageProvider through ContentResolver.call. Each
 * target app is addressed by the authority derived from its id, and myStorageId goes in the arg
 * slot so the receiver knows the sender. Each message kind packs its fields into a Bundle and
 * hands them to call, which loops over the targets. requestConfigAndData is the only request whose
 * answer is returned.
 */
package com.garlanex.ipc

import android.content.Context
import android.os.Bundle

/**
 * Inter-Process Communication class for n-to-n synchronization
 * Can be used to send messages from one process to many processes
 */
class IPC(private val context: Context, private val myStorageId: String) {

    /**
     * Returns the target's config and exported data. It returns null if the call throws, or if the
     * target's storage isn't initialized and it answers with no Bundle.
     */
    fun requestConfigAndData(androidId: String): Bundle? {
        try {
            val ipcUri = SharedStorageProvider.getIpcUri(androidId)
            return context.contentResolver.call(ipcUri, "configAndData", myStorageId, null)
        } catch (e: Exception) {
            /* consume error */
        }
        return null
    }

    /**
     * Targets are called one after another. An exception for one id is swallowed and the loop goes
     * on, so callers never learn which targets missed the message.
     */
    private fun call(toAndroidIds: List<String>, method: String, bundle: Bundle?) {
        for (androidId in toAndroidIds) {
            try {
                val ipcUri = SharedStorageProvider.getIpcUri(androidId)
                context.contentResolver.call(ipcUri, method, myStorageId, bundle)
            } catch (e: Exception) {
                /* consume error */
            }
        }
    }

    fun introduceMyself(toAndroidIds: List<String>, data: String, config: String?) {
        val bundle = Bundle()
        // config may be null and is stored as a null entry; the receiving provider reads it with
        // !!.
        bundle.putString("config", config)
        bundle.putString("data", data)
        call(toAndroidIds, "introduceMyself", bundle)
    }

    fun set(toAndroidIds: List<String>, key: String, value: String) {
        val bundle = Bundle()
        bundle.putString("key", key)
        bundle.putString("value", value)
        call(toAndroidIds, "set", bundle)
    }

    fun remove(toAndroidIds: List<String>, key: String) {
        val bundle = Bundle()
        bundle.putString("key", key)
        call(toAndroidIds, "remove", bundle)
    }

    fun forceUpdateRelatedApps(toAndroidIds: List<String>, key: String, value: String?) {
        val bundle = Bundle()
        bundle.putString("key", key)
        // Unlike set, value may be null here, and the receiver reads it as nullable.
        bundle.putString("value", value)
        call(toAndroidIds, "force_update_related_apps", bundle)
    }

    fun updateConfig(toAndroidIds: List<String>, config: String?) {
        val bundle = Bundle()
        bundle.putString("config", config)
        call(toAndroidIds, "updateConfig", bundle)
    }
}
