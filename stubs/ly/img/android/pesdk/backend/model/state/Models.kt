// Stand-in for the img.ly photo editor's backend states and settings (not served): plain value holders that publish their
// "Class.EVENT" names when set.
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.constant.ImageExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

private fun <T> value(initial: T, vararg events: String) =
    ImglySettings.ValueImp(initial, Any::class.java, RevertStrategy.NONE, false, arrayOf(*events))

class ColorAdjustmentSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    var clarity: Float by value(0f, "ColorAdjustmentSettings.CLARITY", "ColorAdjustmentSettings.PREVIEW_DIRTY")
}

class FilterSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    private var filterValue: FilterAsset? by value(null, "FilterSettings.FILTER")
    var intensity: Float by value(1f, "FilterSettings.INTENSITY")
    fun getFilter(): FilterAsset? = filterValue
    fun setFilter(filter: FilterAsset?) {
        filterValue = filter
    }
}

class OverlaySettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    var intensity: Float by value(0.5f, "OverlaySettings.INTENSITY")
}

class TransformSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    var aspectId: String by value("imgly_crop_free", "TransformSettings.ASPECT")
}

class LayerListSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    var selectedLayerId: String? by value(null, "LayerListSettings.SELECTED_LAYER")
}

class LoadSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    var source: Uri? by value(null, "LoadSettings.SOURCE")

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoadSettings> {
            override fun createFromParcel(source: Parcel) = LoadSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<LoadSettings>(size)
        }
    }
}

class PhotoEditorSaveSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    var outputMode: OutputMode by value(OutputMode.EXPORT_ALWAYS)
    var exportFormat: ImageExportFormat by value(ImageExportFormat.AUTO)
    var outputName: String by value("img")
    var outputFolder: String? by value(null)

    /** Results go to the gallery, under this relative folder. */
    fun setOutputToGallery(relativePath: String) {
        outputFolder = relativePath
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoEditorSaveSettings> {
            override fun createFromParcel(source: Parcel) = PhotoEditorSaveSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<PhotoEditorSaveSettings>(size)
        }
    }
}

class ColorPipetteState : ImglyState() {
    var positionX = 0f
        private set
    var positionY = 0f
        private set
    var smoothColor = 0
        private set

    fun setPosition(x: Float, y: Float) {
        positionX = x
        positionY = y
        dispatchEvent("ColorPipetteState.POSITION")
    }

    fun setColor(color: Int) {
        smoothColor = color
        dispatchEvent("ColorPipetteState.SMOOTH_COLOR")
    }
}

class LoadState : ImglyState() {
    var isSourceBroken = false
        private set

    fun setSourceBroken(broken: Boolean) {
        isSourceBroken = broken
        dispatchEvent("LoadState.SOURCE_INFO")
    }
}

class EditorShowState : ImglyState()

class HistoryState : ImglyState() {
    private val undo = ArrayList<Any>()
    fun hasUndoState() = undo.isNotEmpty()
    fun save(state: Any) {
        undo.add(state)
        dispatchEvent("HistoryState.HISTORY_CREATED")
    }
}
