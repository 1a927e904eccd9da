package com.alrolio

import android.app.Application
import com.alrolio.nativecomponents.NativeComponentsPackage
import com.alrolio.nativecomponents.interfacestyle.InterfaceStylePreferences
import com.alrolio.okhttp.interceptors.WixHeadersInterceptor
import com.dorterel.StripePosPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.OkHttpClient

class MainApplication : Application(), ReactApplication {

    private val host = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport(): Boolean = false

        override fun getPackages(): List<ReactPackage> = listOf(
            NativeComponentsPackage(),
            StripePosPackage(),
        )
    }

    override fun getReactNativeHost(): ReactNativeHost = host

    override fun onCreate() {
        super.onCreate()
        InterfaceStylePreferences.loadAndApplyStyleOverride(this)
        OkHttpClientProvider.setOkHttpClientFactory {
            OkHttpClient.Builder().addInterceptor(WixHeadersInterceptor(this)).build()
        }
    }
}
