package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.linker.ConfigMap

/**
 * This class contains the [AbstractAsset]'s
 * needed to build the UI elements.
 * Each [AbstractAsset] type has its own [ConfigMap].
 *
 * Use [addAsset] to add assets.
 */
open class AssetConfig @JvmOverloads constructor(
    /**
     * Parcel to recreate this Model.
     *
     * @param parcel The incoming Parcel to recreate the Model
     */
    parcel: Parcel? = null
) : ImglySettings(parcel) {

    /**
     * The default holds one ConfigMap for CropAspectAsset, with free crop plus seven fixed ratios
     * such as 16:9 and 9:16. Every other type starts with no map and gets an empty one on first
     * lookup.
     */
    private var assetMaps: HashMap<Class<*>, ConfigMap> by ImglySettings.ValueImp(
        HashMap<Class<*>, ConfigMap>().also {
            ConfigMap(CropAspectAsset::class.java).also { map ->
                map.add(CropAspectAsset.FREE_CROP)
                map.add(CropAspectAsset("imgly_crop_1_1", 1, 1, false))
                map.add(CropAspectAsset("imgly_crop_16_9", 16, 9, false))
                map.add(CropAspectAsset("imgly_crop_9_16", 9, 16, false))
                map.add(CropAspectAsset("imgly_crop_4_3", 4, 3, false))
                map.add(CropAspectAsset("imgly_crop_3_4", 3, 4, false))
                map.add(CropAspectAsset("imgly_crop_3_2", 3, 2, false))
                map.add(CropAspectAsset("imgly_crop_2_3", 2, 3, false))
                it[CropAspectAsset::class.java] = map
            }
        },
        HashMap::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null, null, null, null, null
    )
    private var resolver: HashMap<Any, Any> by ImglySettings.ValueImp(
        HashMap<Any, Any>(),
        HashMap::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null, null, null, null, null
    )

    public override fun clone(): Any = super.clone()

    /**
     * Returns the corresponding [ConfigMap] for the given [Class] or creates and caches
     * the [ConfigMap] for future calls.
     *
     * @param type the [AbstractAsset] type of the [ConfigMap]
     * @return the requested [ConfigMap]
     */
    fun getAssetMap(type: Class<*>): ConfigMap =
        assetMaps.getOrPut(type) {
            // The new map is stored, so assets added later through addAsset land in the same
            // instance the caller holds.
            ConfigMap(type)
        }

    /**
     * Returns the corresponding [ConfigMap] for the given [Class] or creates and caches
     * the [ConfigMap] for future calls.
     *
     * @param type the [AbstractAsset] type of the [ConfigMap]
     * @return the requested [ConfigMap]
     */
    private fun internalGetAssetMap(type: Class<*>): ConfigMap =
        assetMaps.getOrPut(type) {
            ConfigMap(type)
        }

    /**
     * Adds a [AbstractAsset]'s to the [Class] [ConfigMap].
     * If the entry already exist it will be ignored. For override entries see [addAsset]
     *
     * @param configs One or more [AbstractAsset]'s to add
     */
    fun addAsset(vararg configs: AbstractAsset) = addAsset(false, *configs)

    /**
     * Adds or overrides a `AbstractAsset` into the `ConfigMap`
     *
     * @param overrideExisting replace old entry
     * @param configs One or more [AbstractAsset]'s to add
     */
    fun addAsset(overrideExisting: Boolean, vararg configs: AbstractAsset) {
        // The map is cached across the loop and looked up again only when the config type changes.
        // A run of same-type assets costs one lookup, and mixed types in one call are still routed
        // correctly.
        var map: ConfigMap? = null
        for (config in configs) {
            val type1 = config.configType
            if (map == null || type1 != map.configType) {
                map = internalGetAssetMap(type1)
            }
            if (overrideExisting) {
                // Replaces an entry with the same id. The add branch below keeps the existing
                // entry instead.
                map?.addOrReplace(config)
            } else {
                map?.add(config)
            }
        }
    }

    /**
     * Gets the [AbstractAsset] from a given [Class] with an ID from the ConfigMap.
     *
     * @param type The Class of the AbstractAsset
     * @param id   The id to find the AbstractAsset
     * @return the requested AbstractAsset
     * @throws RuntimeException When no AbstractAsset was found
     */
    @Throws(RuntimeException::class)
    fun requireAssetById(type: Class<*>, id: String): AbstractAsset {
        // getAssetById returns null both for an unknown type and an unknown id, and either case
        // throws here.
        return getAssetById(type, id)
            ?: throw RuntimeException("No asset found with ID \"$id\" and type \"$type\"")
    }

    /**
     * Gets the [AbstractAsset] from a given [Class] with an ID from the ConfigMap
     * if the [Class] type does not exist null is returned.
     *
     * @param type The Class of the AbstractAsset
     * @param id   The id to find the AbstractAsset
     * @return the requested AbstractAsset or null
     */
    fun getAssetById(type: Class<*>, id: String?): AbstractAsset? = assetMaps[type]?.get(id)

    override fun describeContents(): Int = 0

    /**
     * Always false, so this config is never reported as holding user changes.
     */
    override fun hasNonDefaults(): Boolean = false

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AssetConfig> = object : Parcelable.Creator<AssetConfig> {
            override fun createFromParcel(source: Parcel): AssetConfig = AssetConfig(source)
            override fun newArray(size: Int): Array<AssetConfig?> = arrayOfNulls(size)
        }
    }
}
