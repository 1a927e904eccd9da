package wix.com.mediamanager.util

import android.content.Context
import java.io.IOException

/**
 * The photo editor may be offered only when the app ships a licence for itself: the asset
 * "LICENSE" that the editor is initialised with, naming this app's package.
 */
object PhotoEditorLicenseManager {
    private const val LICENSE_ASSET = "LICENSE"

    fun thereIsLicenseForCurrentApp(context: Context): Boolean {
        val license = try {
            context.assets.open(LICENSE_ASSET).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            // No asset, no licence
            return false
        }
        return license.contains(context.packageName)
    }
}
