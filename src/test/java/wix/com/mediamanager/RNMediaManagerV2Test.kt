package wix.com.mediamanager

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Files
import android.view.View
import android.view.ViewGroup
import androidx.exifinterface.media.ExifInterface
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.size.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import wix.com.mediamanager.newupload.camera.CameraActivity
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RNMediaManagerV2Test {
    private val host = Host()
    private val name = "RNMediaManagerV2"

    private fun photoFile(w: Int, h: Int, orientation: Int? = null): File {
        val file = File(host.context.cacheDir, "p${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        orientation?.let { ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$it"); saveAttributes() } }
        return file
    }

    @Test
    fun selectFilesResolvesThePickedItemAndRejectsASecondOrCancelledPick() {
        val first = host.call(name, "selectFiles", mapOf("allowMultipleSelection" to false))
        assertEquals("reject", host.call(name, "selectFiles", mapOf("allowMultipleSelection" to false)).kind)
        val picker = shadowOf(host.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val uri = Uri.fromFile(photoFile(4, 4))
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        host.idle()
        assertEquals(uri.toString(), ((first.value as ReadableArray).getMap(0)).getString("uri"))

        val second = host.call(name, "selectFiles", mapOf("allowMultipleSelection" to true))
        shadowOf(host.activity).receiveResult(shadowOf(host.activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Cancelled", second.code())
    }

    @Test
    fun launchCameraResolvesThePhotoThatCameraActivityTook() {
        val outcome = host.call(name, "launchCamera", mapOf("mediaType" to "Photos"))
        val started = shadowOf(host.activity).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
        val root = camera.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val cameraView = root.getChildAt(0) as CameraView
        val controls = root.getChildAt(2) as ViewGroup
        // "Photos" takes photos only: the photo/video switch stays hidden
        assertTrue((0 until controls.childCount).count { controls.getChildAt(it).visibility == View.GONE } >= 2)
        controls.getChildAt(0).performClick()
        // The device hands over a 30x20 JPEG taken at 90 degrees
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = ByteArrayOutputStream().also { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        stub.size = Size(30, 20)
        stub.rotation = 90
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(cameraView)
        callbacks.javaClass.getMethod("dispatchOnPictureTaken", PictureResult.Stub::class.java).apply { isAccessible = true }.invoke(callbacks, stub)
        host.idle()
        controls.getChildAt(0).performClick()
        assertTrue(camera.isFinishing)
        shadowOf(host.activity).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        host.idle()
        val item = outcome.value as ReadableMap
        assertEquals(20, item.getInt("width"))
        assertEquals(30, item.getInt("height"))
        assertTrue(File(Uri.parse(item.getString("uri")).path!!).length() > 0)
    }

    @Test
    fun cameraControlsCycleTheFlashAndSwitchTheSessionWhenBothMediaAreAsked() {
        val intent = android.content.Intent(host.context, CameraActivity::class.java).putExtra("mediaType", "All")
        val root = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
            .findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val cameraView = root.getChildAt(0) as CameraView
        val controls = root.getChildAt(2) as ViewGroup
        val flash = controls.getChildAt(2)
        assertEquals(listOf(Flash.AUTO, Flash.TORCH, Flash.OFF), (1..3).map { flash.performClick(); cameraView.flash })
        val session = controls.getChildAt(3)
        assertEquals(View.VISIBLE, session.visibility)
        session.performClick()
        assertEquals(Mode.VIDEO, cameraView.mode)
        session.performClick()
        assertEquals(Mode.PICTURE, cameraView.mode)
    }

    private fun insert(path: String, bucket: String, type: Int, modified: Long) {
        host.context.contentResolver.insert(Files.getContentUri("external"), ContentValues().apply {
            put("_data", path); put("width", 10); put("height", 20); put("_size", 100); put("duration", 12345)
            put("bucket_id", bucket); put("bucket_display_name", "Album $bucket"); put("media_type", type)
            put("mime_type", if (type == Files.FileColumns.MEDIA_TYPE_IMAGE) "image/jpeg" else "video/mp4"); put("date_modified", modified)
        })
    }

    private fun mediaStore() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        insert("/sdcard/a1.jpg", "A", Files.FileColumns.MEDIA_TYPE_IMAGE, 1)
        insert("/sdcard/a2.jpg", "A", Files.FileColumns.MEDIA_TYPE_IMAGE, 3)
        insert("/sdcard/b1.jpg", "B", Files.FileColumns.MEDIA_TYPE_IMAGE, 2)
        insert("/sdcard/v1.mp4", "A", Files.FileColumns.MEDIA_TYPE_VIDEO, 4)
    }

    @Test
    fun getAlbumsGroupsTheMediaStoreByBucketWithTheAllAlbumFirst() {
        mediaStore()
        val albums = (host.call(name, "getAlbums", mapOf("mediaType" to "Photos")).value as ReadableMap).getArray("albums")!!
        val byId = (0 until albums.size()).associate { albums.getMap(it).getString("id") to albums.getMap(it) }
        assertEquals("__ALBUM_ALL_ID__", albums.getMap(0).getString("id"))
        assertEquals(3, byId["__ALBUM_ALL_ID__"]!!.getInt("count"))
        assertEquals(2, byId["A"]!!.getInt("count"))
        assertEquals("Album B", byId["B"]!!.getString("title"))
        assertEquals("file:///sdcard/b1.jpg", byId["B"]!!.getMap("preview")!!.getString("uri"))
        assertEquals(4, (host.call(name, "getAlbums", mapOf("mediaType" to "All")).value as ReadableMap).getArray("albums")!!.getMap(0).getInt("count"))
        assertEquals("Invalid mediaType", host.call(name, "getAlbums", mapOf("mediaType" to "Gifs")).code())
    }

    @Test
    fun getPhotosPagesNewestFirstUntilAnEmptyPage() {
        mediaStore()
        fun page(after: String?, album: String = "__ALBUM_ALL_ID__"): ReadableMap {
            val options = mutableMapOf<String, Any>("count" to 2, "mediaType" to "All", "albumId" to album)
            after?.let { options["afterCursor"] = it }
            return host.call(name, "getPhotos", options).value as ReadableMap
        }
        val first = page(null)
        assertEquals("v1.mp4", first.getArray("items")!!.getMap(0).getString("name"))
        assertEquals(12, first.getArray("items")!!.getMap(0).getInt("duration"))
        assertEquals("2", first.getMap("page")!!.getString("cursor"))
        val second = page("2")
        assertEquals(listOf("b1.jpg", "a1.jpg"), (0 until 2).map { second.getArray("items")!!.getMap(it).getString("name") })
        assertEquals("4", second.getMap("page")!!.getString("cursor"))
        val last = page("4")
        assertFalse(last.getMap("page")!!.getBoolean("hasNext"))
        assertEquals("4", last.getMap("page")!!.getString("cursor"))
        assertEquals(1, page(null, "B").getArray("items")!!.size())
    }

    @Test
    fun existsAnswersForFileAndContentUris() {
        mediaStore()
        val file = photoFile(2, 2)
        assertEquals(true, host.call(name, "exists", mapOf("uri" to "file://" + file.path)).value)
        assertEquals(false, host.call(name, "exists", mapOf("uri" to "file://" + file.path + "x")).value)
        assertEquals(true, host.call(name, "exists", mapOf("uri" to "content://media/external/images/media/2")).value)
        assertEquals(false, host.call(name, "exists", mapOf("uri" to "content://media/external/images/media/9")).value)
        assertEquals(false, host.call(name, "exists", mapOf("uri" to "http://example.com/a.jpg")).value)
    }

    @Test
    fun compressPhotoRotatesByExifScalesAndRemoveDeletesIt() {
        val quality = mapOf("resolution" to 10, "compressionLevel" to 0.5)
        val result = host.call(name, "compressPhoto", mapOf("uri" to "file://" + photoFile(40, 20, ExifInterface.ORIENTATION_ROTATE_90).path,
            "name" to "shot.heic", "quality" to quality)).value as ReadableMap
        assertEquals("shot.jpg", result.getString("name"))
        assertEquals(5, result.getInt("width"))
        assertEquals(10, result.getInt("height"))
        val out = File(Uri.parse(result.getString("uri")).path!!)
        assertEquals("Documents", out.parentFile!!.parentFile!!.name)
        assertEquals(10, BitmapFactory.decodeFile(out.path).height)

        val png = host.call(name, "compressPhoto", mapOf("uri" to "file://" + photoFile(40, 20).path, "name" to "a.PNG", "quality" to quality)).value as ReadableMap
        assertEquals("a.png", png.getString("name"))
        assertEquals(5, png.getInt("height"))
        assertEquals("InvalidUri", host.call(name, "compressPhoto", mapOf("uri" to "/tmp/a.jpg", "name" to "a.jpg", "quality" to quality)).code())

        assertEquals(true, host.call(name, "compressedRemove", mapOf("uri" to result.getString("uri"))).value)
        assertFalse(out.exists())
    }

    @Test
    fun compressVideoRejectsAFailedTranscodeAndOneUploadIdAtATime() {
        val options = mapOf("uri" to "file://" + host.context.cacheDir.path + "/none.mp4", "name" to "v.mp4",
            "quality" to mapOf("resolution" to 720, "audioBitRate" to 64000, "videoBitRate" to 1000000))
        val target = host.context.getNativeModule(name)!!
        val method = target.javaClass.methods.first { it.name == "compressVideo" }
        val first = Host.Outcome()
        val second = Host.Outcome()
        for (outcome in listOf(first, second)) {
            method.invoke(target, com.facebook.react.bridge.Arguments.makeNativeMap(options), "u1", com.facebook.react.bridge.PromiseImpl(
                { outcome.kind = "resolve" }, { v -> outcome.kind = "reject"; outcome.value = v[0] }))
        }
        assertEquals("InvalidState", second.code())
        repeat(20) { if (first.kind == null) host.idle() }
        assertEquals("CompressionFailed", first.code())
        assertEquals(true, host.call(name, "compressionCancel", "u1").value)
        assertEquals(false, host.call(name, "editWithPhotoSDKSupports").value)
    }
}
