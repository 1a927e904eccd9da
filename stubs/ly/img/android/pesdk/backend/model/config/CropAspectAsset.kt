// Stand-in for the img.ly photo editor's CropAspectAsset (not served): a crop ratio; width and height 0 mean free crop.
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

class CropAspectAsset : AbstractAsset {
    val width: Int
    val height: Int
    val isFreeCrop: Boolean get() = width <= 0 || height <= 0

    constructor(id: String, width: Int, height: Int, isMaskedCrop: Boolean) : super(id) {
        this.width = width
        this.height = height
    }

    private constructor(parcel: Parcel) : super(parcel) {
        width = parcel.readInt()
        height = parcel.readInt()
    }

    override val configType: Class<out AbstractAsset> get() = CropAspectAsset::class.java

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val FREE_CROP = CropAspectAsset("imgly_crop_free", 0, 0, false)

        @JvmField
        val CREATOR = object : Parcelable.Creator<CropAspectAsset> {
            override fun createFromParcel(source: Parcel) = CropAspectAsset(source)
            override fun newArray(size: Int) = arrayOfNulls<CropAspectAsset>(size)
        }
    }
}
