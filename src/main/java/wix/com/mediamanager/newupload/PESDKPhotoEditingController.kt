/*
 * Opens a customised photo editor activity on an image URI and reports the outcome to a Listener
 * as either an exported image URI or a cancel. Creating a controller sets up and licenses the
 * editor SDK once per process, guarded by a flag in the companion object. launch() builds the
 * editor settings, registers an activity event listener on the React context, then starts the
 * editor for result. That listener unregisters itself on the first result with the matching
 * request code. launch needs a current React activity.
 */
package wix.com.mediamanager.newupload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.ReactApplicationContext

import java.io.IOException

import ly.img.android.IMGLY
import ly.img.android.PESDK
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.constant.ImageExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem

import wix.com.mediamanager.newupload.edit.CustomPESDKEditorActivity

class PESDKPhotoEditingController(
  private val reactApplicationContext: ReactApplicationContext,
  private val uri: Uri,
  private val listener: Listener
) {
  /**
   * Registered only by launch and removed on the first matching result, or at finalize.
   */
  private val activityEventListener = object : ActivityEventListener {
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, intent: Intent?) {
      // Other callers sharing the React context get results too, so any other request code is
      // ignored. A null intent has no EditorSDKResult to read, so it is reported as a cancel.
      if (requestCode != REQUEST_CODE) return
      reactApplicationContext.removeActivityEventListener(this)

      if (resultCode == Activity.RESULT_OK && intent != null) {
        val result = EditorSDKResult(intent)
        // Same source and result path means nothing was exported
        if (result.sourceUri?.path == result.resultUri?.path) {
          listener.onCancelled()
        } else {
          // Paths differ here, so the result URI is the newly exported file handed to the caller.
          listener.onEdited(result.resultUri!!)
        }
      } else {
        listener.onCancelled()
      }
    }

    override fun onNewIntent(intent: Intent?) {}
  }

  init {
    // Every construction reaches the guarded setup, but only the first in the process does the
    // work.
    initIfNeeded(reactApplicationContext)
  }

  fun launch() {
    // Gives each tool panel the basic filter, font, frame, overlay and sticker packs, then sets
    // export options and the source image.
    val settingsList = PhotoEditorSettingsList(false).apply {
      getSettingsModel(UiConfigFilter::class.java).apply {
        setFilterList(
          FilterPackBasic.getFilterPack()
        )
      }
      getSettingsModel(UiConfigText::class.java).apply {
        // The cast to List<FontItem> does not check elements at runtime, so a mismatched element
        // would fail only when read.
        @Suppress("UNCHECKED_CAST")
        setFontList(
          FontPackBasic.getFontPack() as List<FontItem>
        )
      }
      getSettingsModel(UiConfigFrame::class.java).apply {
        setFrameList(
          FramePackBasic.getFramePack()
        )
      }
      getSettingsModel(UiConfigOverlay::class.java).apply {
        setOverlayList(
          OverlayPackBasic.getOverlayPack()
        )
      }
      getSettingsModel(UiConfigSticker::class.java).apply {
        // The personal sticker add item is listed ahead of the two built-in categories.
        setStickerLists(
          PersonalStickerAddItem(),
          StickerPackEmoticons.getStickerCategory(),
          StickerPackShapes.getStickerCategory()
        )
      }

      getSettingsModel(PhotoEditorSaveSettings::class.java).apply {
        setOutputToGallery(Environment.DIRECTORY_DCIM + "/Acme edited images")
        // EXPORT_IF_NECESSARY can leave the result at the source path, which onActivityResult
        // treats as a cancel.
        outputMode = OutputMode.EXPORT_IF_NECESSARY
        exportFormat = ImageExportFormat.JPEG
        // Prefixes whatever name the save settings already hold, so a default name "img" becomes
        // "result_img".
        outputName = "result_${outputName}"
      }
      getSettingsModel(LoadSettings::class.java).source = uri
    }

    // Throws if the React context has no current activity; the listener is not yet registered
    // then, so nothing is left attached.
    val currentActivity = reactApplicationContext.currentActivity!!
    // From here until the editor's result arrives, this controller sees every activity result
    // delivered through the React context.
    reactApplicationContext.addActivityEventListener(activityEventListener)
    // The result returns to currentActivity and reaches activityEventListener through the React
    // context.
    PhotoEditorBuilder(currentActivity, CustomPESDKEditorActivity::class.java)
      .setSettingsList(settingsList)
      .startActivityForResult(currentActivity, REQUEST_CODE)
  }

  companion object {
    /**
     * Matched in onActivityResult to pick out this editor's result from others on the shared
     * context.
     */
    private const val REQUEST_CODE = 6666

    /**
     * Volatile makes the write in initIfNeeded visible to the unsynchronised first check on other
     * threads.
     */
    @Volatile
    private var initialized = false

    /**
     * Reads the LICENSE asset as a string; an I/O failure becomes an unchecked RuntimeException
     * that escapes the constructor.
     */
    private fun loadLicense(context: Context): String {
      return try {
        context.assets.open("LICENSE").use { Utils.readAll(it) }
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }

    /**
     * Initialises the SDK with the context, then applies the licence text, then authorises.
     */
    private fun init(context: Context) {
      IMGLY.initSDK(context)
      PESDK.initSDKWithLicenseData(loadLicense(context))
      IMGLY.authorize()
    }

    /**
     * Double-checked locking: the flag is set only after init returns, so if init throws, the next
     * controller tries again.
     */
    private fun initIfNeeded(context: Context) {
      if (!initialized) {
        synchronized(PESDKPhotoEditingController::class.java) {
          if (!initialized) {
            init(context)
            initialized = true
          }
        }
      }
    }
  }

  /**
   * Receives a launch's outcome: onEdited with the exported URI, or onCancelled for a non-OK
   * result, a missing intent or no new file.
   */
  interface Listener {
    fun onCancelled()
    fun onEdited(uri: Uri)
  }

  /**
   * Also removes the listener at garbage collection, in case the editor's result never arrived.
   */
  protected fun finalize() {
    reactApplicationContext.removeActivityEventListener(activityEventListener)
  }
}
