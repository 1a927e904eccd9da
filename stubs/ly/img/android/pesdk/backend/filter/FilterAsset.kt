// Stand-in for the img.ly photo editor's filter assets (not served): plain descriptions of LUT, hatch and duotone filters.
package ly.img.android.pesdk.backend.filter

import android.graphics.Bitmap
import ly.img.android.pesdk.backend.model.config.AbstractAsset

abstract class FilterAsset(id: String) : AbstractAsset(id) {
    override val configType: Class<out AbstractAsset> get() = FilterAsset::class.java
}

class LutColorFilterAsset(
    id: String,
    val lutBitmap: Bitmap,
    val horizontalTileCount: Int,
    val verticalTileCount: Int,
    val textureSize: Int
) : FilterAsset(id)

class FilterAssetHatch(id: String) : FilterAsset(id)

class DuotoneFilterAsset(id: String, val lightColor: Int, val darkColor: Int) : FilterAsset(id)
