/*
 * Hilt module, installed in the application-wide component, that supplies reader infrastructure: a
 * location manager chosen at runtime, the JSON-RPC reader client, the order model, the USB system
 * service, and bindings from interfaces to implementations. The companion object's @Provides
 * functions build objects by hand. The interface's abstract @Binds functions let Hilt hand out an
 * implementation wherever its interface is requested. Every provider and binding here except the
 * USB permission check is @Singleton, so each is built once and then shared.
 */
package com.fenvevo.merchant.reader.di.hilt

import android.content.Context
import android.hardware.usb.UsbManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.affiliate.AffiliateHelper
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.location.AndroidLocationManager
import com.fenvevo.base.common.location.GoogleLocationServicesManager
import com.fenvevo.base.common.location.LocationHelper
import com.fenvevo.base.common.location.LocationManager
import com.fenvevo.base.common.location.LocationServicesHealthTracker
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper
import com.fenvevo.print.contract.helper.FailureReasonStringMapper

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderDependenciesSingletonModule {
    companion object {
        @Provides
        @Singleton
        fun provideLocationManager(
            context: Context,
            locationServicesHealthTracker: LocationServicesHealthTracker,
            configProvider: ConfigProvider,
        ): LocationManager {
            // The platform LocationManager backs both outcomes: the fallback wraps it, and the
            // Google manager also receives it.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            // This default stays in place unless both checks below pass.
            var manager: LocationManager = AndroidLocationManager(locationManager, configProvider)

            // Two gates must pass: LocationHelper must report the Google location API, and Play
            // services on this device must return SUCCESS. Any other status, such as a missing or
            // outdated install, keeps the Android manager.
            if (LocationHelper.hasGoogleLocationServicesAPI()) {
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                val playServicesStatus = googleApiAvailability.isGooglePlayServicesAvailable(context)
                if (playServicesStatus == ConnectionResult.SUCCESS) {
                    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                    val settingsClient = LocationServices.getSettingsClient(context)
                    // Uses the fused location and settings clients plus the health tracker, while
                    // configProvider goes only to the Android fallback.
                    manager = GoogleLocationServicesManager(
                        settingsClient,
                        fusedLocationProviderClient,
                        locationManager,
                        locationServicesHealthTracker,
                    )
                }
            }
            return manager
        }

        @Provides
        @Singleton
        fun provideJsonRpcHttpReaderClient(
            analytics: Analytics,
            observabilityAdapter: ReaderObservabilityAdapterApi,
            jsonRpcLogger: JsonRpcLogger,
            httpclient: OkHttpClient,
            deviceInformation: DeviceInformation,
            environmentHandler: EnvironmentHandler,
        ): JsonRpcReaderClient {
            // Exposed as the JsonRpcReaderClient interface, so injection sites depend on the
            // interface and receive the HTTP-backed client.
            return JsonRpcHttpReaderClient(
                analytics,
                observabilityAdapter,
                jsonRpcLogger,
                httpclient,
                deviceInformation,
                environmentHandler,
            )
        }

        @Singleton
        @Provides
        fun provideOrderModel(): OrderModel {
            // Built once, and @Singleton makes every injection share this one OrderModel.
            return OrderModel.Instance()
        }

        @Provides
        @Singleton
        fun provideUsbManager(@ApplicationContext context: Context): UsbManager =
            context.getSystemService(Context.USB_SERVICE) as UsbManager
    }

    /**
     * Every request for FailureReasonStringMapper receives the one shared
     * PrintFailureReasonMessageMapper.
     */
    @Binds
    @Singleton
    fun bindFailuresReasonStringMapper(failureReasonStringMapper: PrintFailureReasonMessageMapper):
        FailureReasonStringMapper

    /**
     * This binding has no scope annotation, so whether instances are shared depends on how
     * CheckUsbPermissionsUseCase itself is declared.
     */
    @Binds
    fun bindCheckUsbPermissions(checkUsbPermissions: CheckUsbPermissionsUseCase): CheckUsbPermissions

    /**
     * ReaderAffiliateHelper answers every AffiliateHelper request.
     */
    @Binds
    @Singleton
    fun bindAffiliateHelper(affiliateHelper: ReaderAffiliateHelper): AffiliateHelper
}
