package com.alrolio

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.alrolio.fenvevo.DaggerFenvevoSingletonComponent
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler

class MainApplication : Application(), ReactApplication {

    private val host = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport(): Boolean = false

        override fun getPackages(): List<ReactPackage> = listOf(
        )
    }

    override fun getReactNativeHost(): ReactNativeHost = host

    /** The com.fenvevo modules' singletons; the tx result module gets its host's part from it. */
    val fenvevoComponent by lazy { DaggerFenvevoSingletonComponent.create(this) }

    override fun onCreate() {
        super.onCreate()
        TxResultDaggerHandler.setupDaggerHandler(this, fenvevoComponent)
    }
}
