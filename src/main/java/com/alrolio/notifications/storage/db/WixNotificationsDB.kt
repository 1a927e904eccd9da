/*
 * Room database holding stored notifications. The companion passes SingleParamSingletonHolder a
 * builder that opens wix_notifications.db from the application context, so the database never
 * holds an Activity.
 */
package com.alrolio.notifications.storage.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

import com.alrolio.utilities.SingleParamSingletonHolder

abstract class WixNotificationsDB : RoomDatabase() {

    abstract fun wixNotificationsDAO(): WixNotificationsDao

    companion object : SingleParamSingletonHolder<WixNotificationsDB, Context>({ context ->
        Room.databaseBuilder(context.applicationContext, WixNotificationsDB::class.java, "wix_notifications.db")
            .build()
    })
}
