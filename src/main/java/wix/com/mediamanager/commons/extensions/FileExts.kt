/*
 * Lets code delete a file without blocking the caller, and looks up a file's MIME type from its
 * path extension.
 */
package wix.com.mediamanager.commons.extensions

import android.webkit.MimeTypeMap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun File.deleteAsync(done: () -> Unit) {
    // done() runs on an IO thread, and it runs even when delete() returns false.
    GlobalScope.launch(Dispatchers.IO) { delete(); done() }
}

val File.mimeType: String?
    get() {
        val extension = MimeTypeMap.getFileExtensionFromUrl(absolutePath)
        // For example, /a/b.jpg gives jpg and then image/jpeg; an extension with no known mapping
        // yields null.
        return extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
    }
