package com.fenvevo.base.common.location

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import javax.inject.Inject
import javax.inject.Singleton

/** The device's location source, chosen once per process (Google fused or the platform's). */
interface LocationManager

/** Location from the platform's location manager. */
class AndroidLocationManager(
    val locationManager: android.location.LocationManager,
    val configProvider: ConfigProvider,
) : LocationManager

/** Location from Google's fused provider. */
class GoogleLocationServicesManager(
    val settingsClient: SettingsClient,
    val fusedLocationProviderClient: FusedLocationProviderClient,
    val locationManager: android.location.LocationManager,
    val locationServicesHealthTracker: LocationServicesHealthTracker,
) : LocationManager

/** Notes whether Google's location services keep answering. */
@Singleton
class LocationServicesHealthTracker @Inject constructor()

object LocationHelper {
    /** Whether Google's location library is part of this build. */
    @JvmStatic
    fun hasGoogleLocationServicesAPI(): Boolean =
        runCatching { Class.forName("com.google.android.gms.location.LocationServices") }.isSuccess
}
