package com.fenvevo.merchant.reader.di.dagger

import com.fenvevo.merchant.reader.controllers.SoloPrinterControllerApi
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlay
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.util.LogoutReaderUtils
import com.fenvevo.merchant.reader.webview.ReaderWebViewFragment
import com.fenvevo.reader.core.usb.UsbPowerCycleApi

/** The merchant reader's objects, as the app's singleton component gives them. */
interface ReaderComponent {
    fun inject(activity: ReaderTroubleshootingActivity)
    fun inject(fragment: ReaderWebViewFragment)
    fun identityModel(): IdentityModel
    fun usbDiscoveryController(): UsbDiscoveryController
    fun usbPlugAndPlay(): UsbPlugAndPlay
    fun usbPowerCycleApi(): UsbPowerCycleApi
    fun soloPrinterController(): SoloPrinterControllerApi
    fun logoutReaderUtils(): LogoutReaderUtils
    fun transactionStatusScreenMigrationHelper(): TransactionStatusScreenMigrationHelper
    fun jsonRpcLogger(): JsonRpcLogger
    fun readerObservabilityAdapter(): ReaderObservabilityAdapterApi
}
