package com.fenvevo.merchant.reader.di.hilt

import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.merchant.reader.controllers.SoloPrinterController
import com.fenvevo.merchant.reader.controllers.SoloPrinterControllerApi
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlay
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayController
import com.fenvevo.merchant.reader.plugandplay.UsbPowerCycleManager
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub
import com.fenvevo.merchant.reader.tracking.stub.OptimizelyStub
import com.fenvevo.merchant.reader.tracking.stub.OtelConfiguratorStub
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub
import com.fenvevo.optimizely.Optimizely
import com.fenvevo.reader.core.usb.UsbPowerCycleApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The reader's implementations for the interfaces that no other module binds. The app's singleton
 * component (com.alrolio.fenvevo.DaggerFenvevoSingletonComponent) follows these bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface HiltReaderBindingsModule {
    @Binds
    fun bindUsbPlugAndPlay(controller: UsbPlugAndPlayController): UsbPlugAndPlay

    @Binds
    fun bindUsbPowerCycleApi(manager: UsbPowerCycleManager): UsbPowerCycleApi

    @Binds
    fun bindSoloPrinterController(controller: SoloPrinterController): SoloPrinterControllerApi

    @Binds
    fun bindFirebaseWrapper(stub: FirebaseWrapperStub): FirebaseWrapper

    @Binds
    fun bindOptimizely(stub: OptimizelyStub): Optimizely

    @Binds
    fun bindOtelConfigurator(stub: OtelConfiguratorStub): OtelConfigurator

    @Binds
    fun bindOtelOkhttpFactory(stub: OtelOkhttpFactoryStub): OtelOkhttpFactory
}
