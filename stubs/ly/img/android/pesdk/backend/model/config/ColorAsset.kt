// Stand-in for the img.ly photo editor's ColorAsset (not served): one ARGB colour.
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

class ColorAsset(var color: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(color)
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorAsset> {
            override fun createFromParcel(source: Parcel) = ColorAsset(source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<ColorAsset>(size)
        }
    }
}
