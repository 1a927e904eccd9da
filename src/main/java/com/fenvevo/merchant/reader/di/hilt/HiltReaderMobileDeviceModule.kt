/*
 * Supplies one shared DeviceInformation, built from the application context and the device UUID
 * that IdentityModel holds.
 */
package com.fenvevo.merchant.reader.di.hilt

import android.content.Context

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderMobileDeviceModule {

    companion object {
        /**
         * The UUID is turned into a string once, when the singleton is first created, and that
         * string is what DeviceInformation.create receives.
         */
        @Provides
        @Singleton
        fun provideDeviceInformation(
            @ApplicationContext context: Context,
            identityModel: IdentityModel,
        ) = DeviceInformation.create(context, identityModel.deviceUUID.toString())
    }
}
