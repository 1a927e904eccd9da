/*
 * Turns a USB connection state into a themed notification toast shown at the bottom of the screen.
 * showToast is a suspend function that moves to the main dispatcher itself, so callers may run on
 * IO. Success maps to the Confirm style, while both failure and disconnection map to Notify, each
 * with its own message string.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.designlib.circuitui.components.SumUpNotification
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.merchant.reader.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.withContext

@Suppress("MagicNumber")
class UsbPlugAndPlayToastHelper @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) {

    enum class ConnectionState {
        USB_CONNECTION_SUCCESSFUL,
        USB_CONNECTION_FAILED,
        USB_DISCONNECTED
    }

    /**
     * Toasts must be built and shown on the main thread, so withContext switches there before any
     * view work.
     */
    suspend fun showToast(connectionState: ConnectionState): Unit = withContext(dispatcherProvider.main) {
        // Because this when is an expression over the enum, it must be exhaustive: adding a state
        // fails to compile until a branch is added here.
        val (style, messageId) = when (connectionState) {
            ConnectionState.USB_CONNECTION_SUCCESSFUL -> {
                SumUpNotificationToastStyle.Confirm to R.string.sumup_solo_plug_and_play_connection_success_message
            }

            ConnectionState.USB_CONNECTION_FAILED -> {
                SumUpNotificationToastStyle.Notify to R.string.sumup_solo_plug_and_play_connection_failure_message
            }

            ConnectionState.USB_DISCONNECTED -> {
                SumUpNotificationToastStyle.Notify to R.string.sumup_solo_plug_and_play_connection_disconnected_message
            }
        }

        // The application context is wrapped with SumUpTheme so the design-library toast is
        // inflated with that theme.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.SumUpTheme)
        val config = SumUpToastConfig(
            style,
            context.resources.getString(messageId),
            null,
            false
        )
        val toast = SumUpNotification.toast(contextThemeWrapper, config)
        // The vertical offset is the dimension in pixels, cut off by toInt, e.g. 64.7f becomes 64;
        // the horizontal offset is zero.
        toast.setGravity(
            Gravity.BOTTOM,
            0,
            (context.resources.getDimension(R.dimen.margin_16x)).toInt()
        )
        toast.show()
    }
}
