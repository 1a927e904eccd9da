package wix.com.mediamanager

import android.graphics.Bitmap
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.view.PreviewView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaViewsTest {
    private val host = Host()

    @Test
    fun uploadItemShowsTheThumbnailOfItsUri() {
        val file = File(host.context.cacheDir, "item.png")
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = host.view("UploadItemViewV2", mapOf("configuration" to mapOf("uri" to "file://" + file.path, "width" to 8, "height" to 8))) as ImageView
        repeat(40) { if (view.drawable == null) host.idle() }
        assertEquals(8, view.drawable.intrinsicWidth)
        assertEquals(8, view.drawable.intrinsicHeight)
    }

    @Test
    fun viewfinderBindsTheBackCameraPreviewToTheActivity() {
        val view = host.view("RNViewfinderView", emptyMap()) as ViewGroup
        val preview = view.getChildAt(0) as PreviewView
        assertTrue(preview.getChildAt(0) is TextureView)
        assertEquals(view.measuredWidth, preview.measuredWidth)
    }
}
