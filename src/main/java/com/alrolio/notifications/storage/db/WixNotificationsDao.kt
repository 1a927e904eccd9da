package com.alrolio.notifications.storage.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.alrolio.notifications.storage.models.WixNotificationPayload

/**
 * The queries over the notifications_db table; WixNotificationsDao_Impl carries them out.
 */
@Dao
interface WixNotificationsDao {
    @Insert
    fun addNotification(wixNotification: WixNotificationPayload): Long

    @Query("delete from notifications_db where notificationId=?")
    fun deleteNotification(notificationId: String): Int

    @Query("delete from notifications_db where subGroupKey=? and groupKey=?")
    fun deleteNotificationsSubGroup(subGroup: String, groupId: String): Int

    @Query("delete from notifications_db where groupKey=?")
    fun deleteNotificationsGroup(groupId: String): Int

    @Query("delete from notifications_db")
    fun clear()

    @Query("select * from notifications_db order by sentTime asc")
    fun getAllNotifications(): List<WixNotificationPayload>

    @Query("select count(*) from notifications_db")
    fun count(): Int

    @Query("select distinct subGroupKey from notifications_db where groupKey=?")
    fun getSubGroupsInGroup(groupId: String): List<String>

    @Query("select * from notifications_db where subGroupKey=? and groupKey=? order by sentTime asc")
    fun getNotificationsBySubGroup(subGroup: String, groupId: String): List<WixNotificationPayload>

    @Query("select * from notifications_db where groupKey=?")
    fun getNotificationsByGroup(groupId: String): List<WixNotificationPayload>

    @Query("select * from notifications_db where notificationId=? limit 1")
    fun geNotificationById(notificationId: String): WixNotificationPayload?
}
