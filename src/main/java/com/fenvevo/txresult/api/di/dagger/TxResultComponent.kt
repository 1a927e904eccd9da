/*
 * Lists the dependencies the transaction result code takes from its host app, such as dispatchers,
 * receipt printing, permissions and an event bus. TxResultDaggerHandler.setupDaggerHandler passes
 * an implementation to the internal Dagger component factory.
 */
package com.fenvevo.txresult.api.di.dagger

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.txresult.api.TxResultApi

interface TxResultComponent {
    fun coroutinesDispatcherProvider(): CoroutinesDispatcherProvider
    fun txResultApi(): TxResultApi
    fun printerApi(): ReceiptPrintingHelperApi
    fun permissionUtils(): PermissionUtils
    fun eventBusWrapper(): EventBusWrapper
    fun failureReasonStringMapper(): FailureReasonStringMapper
}
