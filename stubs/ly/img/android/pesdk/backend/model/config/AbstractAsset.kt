// Stand-in for the img.ly photo editor's AbstractAsset (not served): an asset with an id, kept in ConfigMaps.
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.AssetResolver
import ly.img.android.pesdk.linker.ConfigMap

abstract class AbstractAsset : Parcelable, ConfigMap.Item {
    final override val id: String
    var isTemporary = false
        private set

    constructor(id: String) {
        this.id = id
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()!!
    }

    abstract val configType: Class<out AbstractAsset>

    fun flagAsTemporary(resolver: AssetResolver?) {
        isTemporary = true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    override fun describeContents(): Int = 0
}
