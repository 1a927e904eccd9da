package wix.com.mediamanager.newupload.camera

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Files for captures in the app's external pictures and movies folders, named by
 * the capture time, e.g. IMG_1700000000000.jpg.
 */
class FileCreator(private val context: Context) {

    fun createImageFile(): File = create(Environment.DIRECTORY_PICTURES, "IMG_", ".jpg")

    fun createVideoFile(): File = create(Environment.DIRECTORY_MOVIES, "VID_", ".mp4")

    private fun create(type: String, prefix: String, ext: String): File {
        val folder = context.getExternalFilesDir(type) ?: File(context.filesDir, type)
        folder.mkdirs()
        return File(folder, prefix + System.currentTimeMillis() + ext)
    }
}
