/*
 * Starts a headless export by launching the render service as a foreground service, but only if
 * that service class can be loaded at runtime.
 */
package ly.img.android.pesdk.backend.operator.headless

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

internal object RenderServiceDispatcher {

  private val renderServiceClass: Class<*>?

  private val isAvailable: Boolean

  /**
   * The class is looked up once, by name; a missing class is caught and leaves renderServiceClass
   * null, which makes startExport do nothing.
   */
  init {
    var c: Class<*>?
    try {
      c = Class.forName("ly.img.android.pesdk.backend.operator.headless.RenderService")
    } catch (e: ClassNotFoundException) {
      c = null
    }

    renderServiceClass = c
    isAvailable = renderServiceClass != null
  }

  @JvmStatic
  fun startExport(context: Context, stateHandler: StateHandler, broadcastAction: String?, broadcastPermission: String?) {
    if (isAvailable) {
      val intent = Intent(context, renderServiceClass)
      // The state handler is passed by its id, together with the optional broadcast action and
      // permission.
      intent.putExtra("STATE_HANDLER_ID", stateHandler.id)
      intent.putExtra("BROADCAST_ACTION", broadcastAction)
      intent.putExtra("BROADCAST_PERMISSION", broadcastPermission)
      // ContextCompat uses startForegroundService on Android 8.0 and later and plain startService
      // before that.
      ContextCompat.startForegroundService(context, intent)
    }
  }

}
