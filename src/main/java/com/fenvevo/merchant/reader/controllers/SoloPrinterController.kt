/*
 * Gates the Solo printer connection check and printing on the build configuration. In SDK builds
 * both calls skip their use case and return an Error with SOLO_PRINTER_FEATURE_DISABLED. Otherwise
 * they return whatever the use case produces.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import javax.inject.Inject

internal class SoloPrinterController @Inject constructor(
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase,
    private val printWithSoloPrinterUseCase: PrintWithSoloPrinterUseCase,
    private val configProvider: ConfigProvider,
) : SoloPrinterControllerApi {

    override suspend fun isSoloPrinterConnected(): SoloPrinterResult =
        runIfSoloPrinterFeatureEnabled {
            getIsSoloPrinterConnectedUseCase()
        }

    override suspend fun printWithSoloPrinter(receiptData: ByteArray): SoloPrinterResult =
        runIfSoloPrinterFeatureEnabled {
            printWithSoloPrinterUseCase(receiptData)
        }

    // The Solo printer feature is unavailable in SDK builds.
    private inline fun <reified T> runIfSoloPrinterFeatureEnabled(
        block: () -> T,
    ): T {
        val isSdk = configProvider.isSdk()
        // The value logged is isSdk, so true here means the use case will be skipped.
        Log.i("isSoloPrinterFeatureEnabled = [ $isSdk ]")
        return if (!isSdk) {
            block()
        } else {
            // Both callers use T = SoloPrinterResult, so this cast succeeds for every caller in
            // this class.
            SoloPrinterResult.Error(
                errorCode = SoloPrinterResultErrorCode.SOLO_PRINTER_FEATURE_DISABLED,
            ) as T
        }
    }
}
