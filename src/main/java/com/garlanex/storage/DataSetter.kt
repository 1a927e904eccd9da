package com.garlanex.storage

import android.content.Context

import com.garlanex.config.ActiveRules
import com.garlanex.config.Config
import com.garlanex.config.Relation
import com.garlanex.emitter.EventEmitter
import com.garlanex.emitter.IEventEmitter

/*
    This class handles set key/values in current and related apps
    It also emits change events through the emitter.
 */
class DataSetter(
    private val context: Context,
    private val storage: Storage,
    private val config: Config,
    private val emitter: IEventEmitter = EventEmitter(context)
) {
    private val myStorageId: String = config.myStorageId

    /*
        Public set function for your current app/app group
     */
    fun set(key: String, value: String?, storageIds: List<String>) {
        set(myStorageId, key, value, storageIds)
    }

    /*
       Public remove function for your current app/app group
    */
    fun remove(key: String, storageIds: List<String>) {
        set(myStorageId, key, null, storageIds) // remove just send null set signal to all
    }

    /*
        Public set which take the first argument as app Id
     */
    fun set(storageId: String, key: String, value: String?, storageIds: List<String>, forceSignal: Boolean = false) {
        // Copy so the caller's list is left unchanged. This app is always added so rules toward it
        // are found.
        val allApps = storageIds.toMutableList()
        allApps.add(myStorageId)
        val rules = config.rules.getActiveRules(allApps)
        // The change counts as external when it starts in a storage other than this app's.
        chainSet(
            storageId,
            true,
            allApps,
            rules,
            key,
            value,
            storageId != myStorageId,
            forceSignal
        )
    }

    /*
        Public remove which take the first argument as app Id
     */
    fun remove(storageId: String, key: String, storageIds: List<String>) {
        set(storageId, key, null, storageIds) // remove just send null set signal to all
    }

    /*
        Update key on all related apps, by simulate an app override.
        It helps on force update on apps.
    */
    fun forceUpdateRelatedApps(key: String, storageIds: List<String>) {
        val current = storage.getData(myStorageId, key)
        forceUpdateRelatedApps(myStorageId, key, current, storageIds)
    }

    fun forceUpdateRelatedApps(storageId: String, key: String, value: String?, storageIds: List<String>) {
        set(storageId, key, value, storageIds, true)
    }

    // helpers

    private fun chainSet(
        selfStorageId: String,
        isHardRelation: Boolean,
        allApps: List<String>,
        rules: ActiveRules,
        key: String,
        value: String?,
        isExternalApp: Boolean,
        isForceSendSignal: Boolean,
        chainLevel: Boolean = true
    ) {
        // Each level drops its own id, so a branch never returns to a storage already on its path
        // and recursion ends.
        val allAppsCopy = allApps.toMutableList();
        allAppsCopy.remove(selfStorageId)
        // set in storage
        if(!isForceSendSignal || !chainLevel) {
            // Reached except on the first level of a forced update, so a forced call leaves its
            // origin as is and rewrites only related storages.
            val oldValue = storage.getData(selfStorageId, key)
            // An equal value stops the branch, as does an existing value under a soft relation.
            // Either way no event is sent and nothing further is chained.
            if (oldValue == value || (oldValue != null && !isHardRelation)) return // prevent set if old value is set
            if (value !== null) {
                storage.setData(selfStorageId, key, value)
            } else {
                storage.removeData(selfStorageId, key)
            }
        }
        // notify the js side only for changes coming from another app that reached this app's storage
        if (isExternalApp && selfStorageId == myStorageId) {
            if (value != null) {
                emitter.emitSetEvent(key, value)
            } else {
                emitter.emitRemoveEvent(key)
            }
        }
        //  now downgrade apps relation
        for (targetStorageId in allAppsCopy) {
            // check relation
            val relation: Relation? =
                rules.applicableAs(
                    key,
                    selfStorageId,
                    targetStorageId
                )
            // Forced calls treat every relation as hard, so existing values further down are
            // overwritten. The external flag stays that of the origin.
            if (relation == null) continue
            chainSet(targetStorageId, isForceSendSignal || relation.isHard, allAppsCopy, rules, key, value, isExternalApp, isForceSendSignal, false);
        }

    }
}
