/*
 * Defines one-off UI events; the only event asks for Bluetooth permission.
 */
package com.fenvevo.txresult.success.model

internal sealed class TransactionSuccessUiEvent {
    object RequestBluetoothPermissionEvent : TransactionSuccessUiEvent()
}
