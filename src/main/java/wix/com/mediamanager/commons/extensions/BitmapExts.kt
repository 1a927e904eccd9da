/*
 * Writes a bitmap to a file as full-quality JPEG, then frees the bitmap's pixel memory.
 */
package wix.com.mediamanager.commons.extensions

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

fun Bitmap.saveToFileAsJPGAndRecycle(file: File) {
    if (!file.exists()) {
        file.parentFile?.mkdirs()
    }
    FileOutputStream(file).use { outStream ->
        compress(Bitmap.CompressFormat.JPEG, 100, outStream) //compress to which format you want.
        // Recycling happens inside use, so callers must not touch the bitmap afterwards.
        recycle()
    }
}
