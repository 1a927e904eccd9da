// Stand-in for the img.ly photo editor's FontAsset (not served): a font by id, from a Typeface or a font file in the assets.
package ly.img.android.pesdk.backend.model.config

import android.graphics.Typeface
import ly.img.android.PESDK

class FontAsset(id: String, private val assetPath: String?, private var typeface: Typeface?) : AbstractAsset(id) {
    constructor(id: String, typeface: Typeface) : this(id, null, typeface)
    constructor(id: String, assetPath: String) : this(id, assetPath, null)

    override val configType: Class<out AbstractAsset> get() = FontAsset::class.java

    /** Local assets are those held in memory or in the app's assets. */
    fun isLocalAsset(): Boolean = true

    fun getTypeface(): Typeface? {
        if (typeface == null && assetPath != null) {
            typeface = Typeface.createFromAsset(PESDK.getAppResource().assets, assetPath)
        }
        return typeface
    }

    companion object {
        @JvmField
        var currentPreviewText = "Aa"
    }
}
