/*
 * Shows a captured photo or a frame of a recorded video on a black, full-size background. Both
 * capture methods load a bitmap into a hidden ImageView and call ready once it is set; the caller
 * then shows it with showImagePreview. hideAll hides the view and clears the preview.
 */
package wix.com.mediamanager.camera.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.otaliastudios.cameraview.CameraUtils

import java.io.File

import wix.com.mediamanager.commons.extensions.backgroundColor
import wix.com.mediamanager.commons.extensions.imageBitmap

class WixCapturedMediaPreviewView(context: Context): FrameLayout(context) {

    private val imagePreview = ImageView(context)

    var capturedBitmap: Bitmap? = null

    init {
        backgroundColor = Color.BLACK
        initImagePreview()
    }

    private fun initImagePreview() {
        imagePreview.visibility = View.GONE
        addView(imagePreview, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    fun onImageCaptured(jpeg: ByteArray, ready: () -> Unit) {
        CameraUtils.decodeBitmap(jpeg, { bitmap ->
            imagePreview.imageBitmap = bitmap
            // Only image captures are stored here, so hideAndResetImagePreview recycles decoded
            // photos but never the video frame loaded by Glide.
            capturedBitmap = bitmap
            ready()
        })
    }

    fun onVideoCaptured(file: File, ready: () -> Unit) {
        Glide.with(this)
                .asBitmap()
                .load(file)
                .listener(object : RequestListener<Bitmap> {
                    // Returning false keeps Glide's default failure handling; ready is not called
                    // when loading fails.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean = false

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        imagePreview.imageBitmap = resource
                        ready()
                        // Returning false lets Glide also deliver the bitmap to imagePreview
                        // through into.
                        return false
                    }
                })
                .into(imagePreview)
    }

    fun hideAll() {
        visibility = View.GONE
        hideAndResetImagePreview()
    }

    fun showImagePreview() {
        visibility = View.VISIBLE
        imagePreview.visibility = View.VISIBLE
    }

    private fun hideAndResetImagePreview() {
        // The ImageView drops its bitmap before recycling, so it never draws a recycled bitmap.
        imagePreview.imageBitmap = null
        if (capturedBitmap != null && capturedBitmap!!.isRecycled.not()) {
            capturedBitmap?.recycle()
        }
        capturedBitmap = null
        imagePreview.visibility = View.GONE
    }

    fun release() {

    }
}
