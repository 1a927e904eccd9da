package com.dorterel.model

import androidx.annotation.Keep

@Keep
enum class EventName {
    onInitialized,

    // StripeTerminal Errors and Status
    onPerformDiscovery,
    onConnectionFailed,
    onDiscoveryFailed,
    onReaderConnected,

    // Payment Intent Events
    onSwitchPaymentStep,
    onChangeReaderMessage,
    onCancelPayment,
    onRefundPayment,
    onCapturePayment,

    // Connection Token Events
    onDisableReaderDisconnect,
    onCallForToken,

    //Discovery Events
    onReaderDiscovered,
    onDiscoveryCanceled,
    onDiscoveryCancelWithError,
    onPermissionDenied,

    // Reader Auto Update Events
    onReportReaderSoftwareUpdateProgress,
    onReportReaderSoftwareUpdateFinished,
    onReportReaderSoftwareUpdateFailed,

    // Misc. Reader Events
    onReportReaderEvent,
    onReportLowBatteryWarning,
    onUnexpectedReaderDisconnect,

    // Listeners
    onConnectionStatusChange,
    onPaymentStatusChange,
    onBluetoothStatusChanged,
    onLocationStatusChanged,

    onReportBatteryLevel,
    onReportAvailableUpdate,
    onReportReaderSoftwareUpdateStarted,
}
