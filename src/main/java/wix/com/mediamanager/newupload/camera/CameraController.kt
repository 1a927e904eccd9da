package wix.com.mediamanager.newupload.camera

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode

import java.io.File

import wix.com.mediamanager.camera.views.CameraControlsCallbacks
import wix.com.mediamanager.camera.views.WixCameraControlsView
import wix.com.mediamanager.camera.views.WixCapturedMediaPreviewView
import wix.com.mediamanager.commons.extensions.deleteAsync
import wix.com.mediamanager.commons.log

/**
 * The capture screen: the camera, the captured photo or video's preview over it and the controls
 * on top. Done hands onDone the captured item {uri, name, size, width, height, duration}.
 * videoMaxDuration (ms) and videoMaxSize (bytes) limit recordings; 0 means no limit.
 */
class CameraController(
    activity: Activity,
    photos: Boolean,
    videos: Boolean,
    private val fileCreator: FileCreator,
    private val onDone: (Map<String, Any?>) -> Unit,
    videoMaxDuration: Int,
    videoMaxSize: Int
) : FrameLayout(activity), CameraControlsCallbacks {

    private val cameraView = CameraView(activity).apply {
        mode = if (photos) Mode.PICTURE else Mode.VIDEO
        // Sound is recorded only when videos can be taken
        audio = if (videos) Audio.ON else Audio.OFF
        setVideoMaxDuration(videoMaxDuration)
        setVideoMaxSize(videoMaxSize.toLong())
    }
    private val capturedMediaPreviewView = WixCapturedMediaPreviewView(activity)
    private val cameraControlsView = WixCameraControlsView(activity, photos, !(photos && videos))

    private var capturedFile: File? = null
    private var capturedItem: Map<String, Any?>? = null

    private val cameraListener = object : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            val file = fileCreator.createImageFile()
            file.writeBytes(result.data)
            val rotated = result.rotation % 180 != 0
            val width = if (rotated) result.size.height else result.size.width
            val height = if (rotated) result.size.width else result.size.height
            captured(file, width, height, 0)
            capturedMediaPreviewView.onImageCaptured(result.data) { showCaptured() }
        }

        override fun onVideoTaken(result: VideoResult) {
            val rotated = result.rotation % 180 != 0
            val width = if (rotated) result.size.height else result.size.width
            val height = if (rotated) result.size.width else result.size.height
            captured(result.file, width, height, videoDurationSeconds(result.file))
            capturedMediaPreviewView.onVideoCaptured(result.file) { showCaptured() }
        }

        override fun onCameraError(exception: CameraException) {
            log("camera error ${exception.reason}: ${exception.message}", true)
        }
    }

    init {
        addView(cameraView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(capturedMediaPreviewView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(cameraControlsView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        capturedMediaPreviewView.hideAll()
        cameraControlsView.cameraControlsCallbacks = this
        // Gives the controls the camera's own session.
        cameraControlsView.updateCameraControlsForSession(cameraView.mode)
        cameraView.addCameraListener(cameraListener)
        // Opens the camera while the activity is resumed and destroys it with the activity
        cameraView.setLifecycleOwner(activity as LifecycleOwner)
    }

    private fun captured(file: File, width: Int, height: Int, duration: Int) {
        capturedFile = file
        capturedItem = mapOf(
            "uri" to "file://" + file.absolutePath,
            "name" to file.name,
            "size" to file.length().toInt(),
            "width" to width,
            "height" to height,
            "duration" to duration
        )
    }

    private fun showCaptured() {
        capturedMediaPreviewView.showImagePreview()
        cameraControlsView.enableDoneRetakeButton()
    }

    private fun videoDurationSeconds(file: File): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0) / 1000
        } catch (e: RuntimeException) {
            0
        } finally {
            retriever.release()
        }
    }

    override fun handleDoneClicked() {
        capturedItem?.let(onDone)
    }

    override fun captureImageFromCamera() {
        cameraView.takePicture()
    }

    override fun handleSwitchCameraSession() {
        cameraView.mode = if (cameraView.mode == Mode.PICTURE) Mode.VIDEO else Mode.PICTURE
        cameraControlsView.updateCameraControlsForSession(cameraView.mode)
    }

    override fun stopRecordingVideo() {
        cameraView.stopVideo()
    }

    override fun startRecordingVideo() {
        cameraView.takeVideo(fileCreator.createVideoFile())
    }

    override fun handleRetakeClicked() {
        capturedFile?.deleteAsync {}
        capturedFile = null
        capturedItem = null
        capturedMediaPreviewView.hideAll()
    }

    override fun handleToggleCameraFacing() {
        cameraView.toggleFacing()
    }

    override fun handleFlashSwitchChanged(flash: Flash) {
        cameraView.flash = flash
    }

    fun releaseAllResources() {
        cameraView.clearCameraListeners()
        cameraView.destroy()
        capturedMediaPreviewView.release()
    }
}
