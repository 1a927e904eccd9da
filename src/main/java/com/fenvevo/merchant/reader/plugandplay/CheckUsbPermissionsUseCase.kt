package com.fenvevo.merchant.reader.plugandplay

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * True at once when the permission is held; otherwise asks the user through UsbManager and waits
 * (at most a minute) for the answer. No answer counts as a refusal.
 */
class CheckUsbPermissionsUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val usbManager: UsbManager,
) : CheckUsbPermissions {

    override suspend fun invoke(usbDevice: UsbDevice): Boolean {
        if (usbManager.hasPermission(usbDevice)) return true
        return withTimeoutOrNull(PERMISSION_TIMEOUT_MS) {
            suspendCancellableCoroutine { continuation ->
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(receiverContext: Context, intent: Intent) {
                        context.unregisterReceiver(this)
                        if (continuation.isActive) {
                            continuation.resume(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                        }
                    }
                }
                context.registerReceiver(receiver, IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED)
                continuation.invokeOnCancellation { runCatching { context.unregisterReceiver(receiver) } }
                val intent = Intent(ACTION_USB_PERMISSION).setPackage(context.packageName)
                usbManager.requestPermission(
                    usbDevice,
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
                )
            }
        } ?: false
    }

    companion object {
        const val ACTION_USB_PERMISSION = "com.fenvevo.merchant.reader.USB_PERMISSION"
        private const val PERMISSION_TIMEOUT_MS = 60_000L
    }
}
