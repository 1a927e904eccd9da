package com.alrolio

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.alrolio.chime.ChimePackage
import com.alrolio.fenvevo.DaggerFenvevoSingletonComponent
import com.alrolio.nativecomponents.NativeComponentsPackage
import com.alrolio.nativecomponents.interfacestyle.InterfaceStylePreferences
import com.alrolio.nativecomponents.utilities.Utilities
import com.alrolio.nativecomponents.utilities.UtilitiesPackage
import com.alrolio.notifications.WixNotificationManager
import com.alrolio.notifications.WixPushNotification
import com.alrolio.notifications.WixPushNotificationsDrawer
import com.alrolio.notifications.storage.actions.RoomNotificationStorageActions
import com.alrolio.notifications.storage.db.WixNotificationsDB
import com.alrolio.okhttp.interceptors.WixHeadersInterceptor
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade
import com.alrolio.reactnativenotifications.core.INotificationsApplication
import com.alrolio.reactnativenotifications.core.INotificationsDrawerApplication
import com.dorterel.StripePosPackage
import com.dranovio.HeadlessWebviewPackage
import com.garlanex.SharedStoragePackage
import com.reactlibrary.scanner.ScannerViewPackage
import galvovia.RNStarPrntPackage
import wix.com.mediamanager.newupload.RNMediaManagerV2Package
import com.facebook.react.ReactApplication
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.modules.network.OkHttpClientProvider
import com.facebook.soloader.SoLoader
import okhttp3.OkHttpClient

class MainApplication : Application(), ReactApplication, INotificationsApplication, INotificationsDrawerApplication {

    private val host = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport(): Boolean = false

        override fun getPackages(): List<ReactPackage> = listOf(
            NativeComponentsPackage(),
            UtilitiesPackage(),
            StripePosPackage(),
            SharedStoragePackage(),
            ChimePackage(),
            HeadlessWebviewPackage(),
            RNStarPrntPackage(),
            ScannerViewPackage(),
            RNMediaManagerV2Package(),
        )
    }

    override fun getReactNativeHost(): ReactNativeHost = host

    /** The com.fenvevo modules' singletons; the tx result module gets its host's part from it. */
    val fenvevoComponent by lazy { DaggerFenvevoSingletonComponent.create(this) }

    // Push notifications: stored in Room, posted unless an activity is in the foreground
    private val appLifecycleFacade = AppLifecycleFacade(this)

    override fun onCreate() {
        Utilities.saveAppStartTime()
        super.onCreate()
        SoLoader.init(this, false)
        InterfaceStylePreferences.loadAndApplyStyleOverride(this)
        OkHttpClientProvider.setOkHttpClientFactory {
            OkHttpClient.Builder().addInterceptor(WixHeadersInterceptor(this)).build()
        }
        // initialize throws when the process has initialised the manager already
        if (!WixNotificationManager.getInstance().initialized) {
            WixNotificationManager.getInstance().initialize(this, RoomNotificationStorageActions(WixNotificationsDB.getInstance(this).wixNotificationsDAO()))
        }
        TxResultDaggerHandler.setupDaggerHandler(this, fenvevoComponent)
        DaggerHandler.setupDaggerHandler(fenvevoComponent)
        Utilities.saveAppOnCreateCompletionTime()
    }

    override fun getPushNotification(context: Context, bundle: Bundle) = WixPushNotification(context, bundle, appLifecycleFacade, null)

    override fun getPushNotificationsDrawer(context: Context) = WixPushNotificationsDrawer(context)
}
