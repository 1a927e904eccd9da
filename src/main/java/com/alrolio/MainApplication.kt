package com.alrolio

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class MainApplication : Application(), ReactApplication {

    private val host = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport(): Boolean = false

        override fun getPackages(): List<ReactPackage> = listOf(
            com.dranovio.HeadlessWebviewPackage(),
            galvovia.RNStarPrntPackage(),
            com.reactlibrary.scanner.ScannerViewPackage(),
        )
    }

    override fun getReactNativeHost(): ReactNativeHost = host
}
