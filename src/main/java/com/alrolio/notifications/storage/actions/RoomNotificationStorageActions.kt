/*
 * Stores notification payloads through a DAO and answers queries on them by id, by group key and
 * by sub-group key within a group. Every public action goes through callInContext, which holds one
 * Mutex and switches to the IO dispatcher, so actions run one at a time even when many coroutines
 * call in. The open and cancel actions read the affected payloads before deleting them and return
 * that list, so callers learn what was removed.
 */
package com.alrolio.notifications.storage.actions

import com.alrolio.notifications.DefaultDispatcherProvider
import com.alrolio.notifications.DispatcherProvider
import com.alrolio.notifications.storage.db.WixNotificationsDao
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.utils.logNotification
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class RoomNotificationStorageActions(
    private val db: WixNotificationsDao,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) :
    BaseNotificationStorageActions {

    /**
     * kotlinx Mutex is not reentrant, so a block run by callInContext must call the DAO directly
     * and never another public action of this class, or it would suspend forever on this lock.
     */
    private val lock = Mutex()

    // Runs the block on the IO dispatcher, one storage action at a time.
    private suspend fun <T> callInContext(block: suspend () -> T): T {
        // The lock is taken before the try, and finally releases it even when the block throws or
        // the coroutine is cancelled.
        lock.lock()
        return try {
            withContext(dispatcherProvider.io()) {
                block()
            }
        } finally {
            lock.unlock()
        }
    }

    override suspend fun receivedNotificationsCount(): Int {
        return callInContext {
            db.count()
        }
    }

    override suspend fun onNewNotificationReceived(payload: WixNotificationPayload): Long {
        // A blank id such as "" or "  " is rejected before the lock is taken, so nothing is stored
        // and the caller gets the exception.
        if (payload.notificationId.isBlank()) {
            throw RuntimeException("Can't store notification with invalid notificationId")
        }
        return callInContext {
            db.addNotification(payload)
        }
    }

    override suspend fun onNotificationOpened(id: String, isGroup: Boolean): List<WixNotificationPayload> {
        return callInContext {
            deleteNotification(id, isGroup)
        }
    }

    override suspend fun onNotificationCanceled(id: String): List<WixNotificationPayload> {
        return callInContext {
            // isGroup is false here, so canceling a notification that has a sub-group key still
            // removes its whole sub-group, not just that one row.
            deleteNotification(id, false)
        }
    }

    override suspend fun onNotificationSubGroupCanceled(subGroupKey: String, groupKey: String): List<WixNotificationPayload> {
        return callInContext {
            // The read happens before the delete so the returned list holds the removed payloads;
            // both run under one lock hold, so no other action of this class runs in between.
            db.getNotificationsBySubGroup(subGroupKey, groupKey).also {
                db.deleteNotificationsSubGroup(subGroupKey, groupKey)
                logNotification("onNotificationSubGroupCanceled() called with: subGroupKey = $subGroupKey, groupKey: $groupKey, deleted ${it.size}")
            }
        }
    }

    override suspend fun onNotificationGroupCanceled(groupKey: String): List<WixNotificationPayload> {
        return callInContext {
            db.getNotificationsByGroup(groupKey).also {
                db.deleteNotificationsGroup(groupKey)
                logNotification("onNotificationGroupCanceled() called with: groupKey = $groupKey, deleted ${it.size}")
            }
        }
    }

    override suspend fun getAllNotifications(): List<WixNotificationPayload> {
        return callInContext {
            db.getAllNotifications()
        }
    }

    override suspend fun getNotificationsBySubGroup(subGroupKey: String, groupKey: String): List<WixNotificationPayload> {
        return callInContext {
            db.getNotificationsBySubGroup(subGroupKey, groupKey)
        }
    }

    override suspend fun getNotificationsGroup(groupKey: String): List<WixNotificationPayload> {
        return callInContext {
            db.getNotificationsByGroup(groupKey)
        }
    }

    override suspend fun getNotificationById(notificationId: String): WixNotificationPayload? {
        return callInContext {
            db.geNotificationById(notificationId)
        }
    }

    override suspend fun getSubGroupsInGroup(groupKey: String): MutableSet<String> {
        return callInContext {
            // Converting to a set collapses any repeated sub-group keys.
            db.getSubGroupsInGroup(groupKey).toMutableSet()
        }
    }

    override suspend fun clear() {
        callInContext {
            db.clear()
        }
    }

    /**
     * Called only from inside callInContext, where the lock is already held. An unknown id returns
     * an empty list and deletes nothing. With isGroup false and a stored subGroupKey of "a", every
     * row in sub-group "a" of that payload's group is returned and deleted. With an empty
     * subGroupKey, only this row is deleted and returned.
     */
    private fun deleteNotification(
        notificationId: String,
        isGroup: Boolean
    ): List<WixNotificationPayload> {
        val payload = db.geNotificationById(notificationId) ?: return listOf()

        return if (isGroup) {
            // The group key comes from the stored payload, so the caller only needs to pass one
            // notification id of the group.
            val allNotifications = db.getNotificationsByGroup(payload.groupKey)
            val result = db.deleteNotificationsGroup(payload.groupKey)
            logNotification("deleteNotification: Delete Group notifications ${payload.subGroupKey}, with result $result")
            allNotifications
        } else if (payload.subGroupKey.isNotEmpty()){
            val subGroupNotifications = db.getNotificationsBySubGroup(payload.subGroupKey, payload.groupKey)
            val result = db.deleteNotificationsSubGroup(payload.subGroupKey, payload.groupKey)
            logNotification("deleteNotification: Delete subGroup notifications ${payload.subGroupKey}, with result $result")
            subGroupNotifications
        } else {
            val result = db.deleteNotification(notificationId)
            logNotification("deleteNotification: Delete single notification ${notificationId}, with result $result")
            listOf(payload)
        }

    }

}
