// Stand-in for the img.ly photo editor's AbsLayerSettings (not served): settings that a layer draws.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

abstract class AbsLayerSettings : ImglySettings {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    open fun isSingleton(): Boolean = false
    open val scaleDownFactor: Float get() = 1f
    abstract val layerToolId: String
    open fun layerCanvasMode(): Int? = null
    abstract fun createLayer(): LayerI
    open fun isAllowedWithLicensed(): Boolean = true
}
