package ly.img.android.pesdk.backend.model.config

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.stripe.stripeterminal.external.models.TerminalException

import java.util.UUID

import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.AssetResolver
import ly.img.android.pesdk.kotlin_extension.setField

@Keep
class AudioTrackAsset : AbstractAsset {

    override val configType get() = AudioTrackAsset::class.java

    @JvmField
    internal var durationInSeconds = -1
    val audioSource: AudioSource
    var title: String? = null
    var artist: String? = null
    @JvmField
    internal var cover: ImageSource? = null

    @JvmOverloads
    constructor(
        audioSource: AudioSource,
        title: String? = null,
        artist: String? = null,
        durationInSeconds: Int = -1,
        cover: ImageSource? = null
    ) : this("imgly_audio_unknown_${UUID.randomUUID()}", audioSource, title, artist, durationInSeconds, cover)

    @JvmOverloads
    constructor(
        id: String,
        audioSource: AudioSource,
        title: String? = null,
        artist: String? = null,
        durationInSeconds: Int = -1,
        cover: ImageSource? = null
    ) : super(id) {
        this.audioSource = audioSource
        this.title = title
        this.artist = artist
        this.durationInSeconds = durationInSeconds
        this.cover = cover
    }

    @Throws(TerminalException::class)
    fun fetchCoverImageSource(): ImageSource? {
        // An explicit cover always wins. Otherwise the embedded metadata is checked only for
        // whether cover art exists, and the image source is then built from the audio source
        // itself.
        return cover ?: if (FETCH_THUMBNAIL_FROM_METADATA) {
            val coverFromMetadata = audioSource.fetchMetadata().cover
            val coverImageSource = if (coverFromMetadata != null) ImageSource.create(audioSource) else null

            // Cache the resolved cover so the metadata is only read once
            setField(coverImageSource) { cover = it }
        } else {
            null
        }
    }

    @Throws(TerminalException::class)
    fun fetchCover(): Bitmap? {
        return fetchCoverImageSource()?.bitmap
    }

    @Throws(TerminalException::class)
    fun fetchTitle(): String {
        // Only null counts as missing, so a stored empty title is returned as is. The empty
        // fallback is returned without being stored, so the next call reads the metadata again.
        return title.takeIf { it != null } ?: run {
            if (FETCH_ARTISTS_FROM_METADATA) {
                setField(audioSource.fetchMetadata().title) { title = it }?.let { return it }
            }
            ""
        }
    }

    @Throws(TerminalException::class)
    fun fetchArtist(): String {
        // Same rule as fetchTitle: only null triggers the metadata lookup.
        return artist.takeIf { it != null } ?: run {
            if (FETCH_ARTISTS_FROM_METADATA) {
                setField(audioSource.fetchMetadata().artist) { artist = it }?.let { return it }
            }
            ""
        }
    }

    @Throws(TerminalException::class)
    fun fetchDuration(): Int {
        // Zero and negative values both count as unknown, so -1 and 0 trigger a lookup. The lookup
        // is switched by FETCH_ARTISTS_FROM_METADATA, and it yields -1 when no format info is
        // available.
        return durationInSeconds.takeIf { it > 0 } ?: if (FETCH_ARTISTS_FROM_METADATA) {
            val formatInfo = audioSource.fetchFormatInfo()?.durationInSeconds ?: -1
            setField<Int>(formatInfo) { durationInSeconds = it }
        } else -1
    }

    /**
     * The fields are written in the same order the Parcel constructor reads them. Reordering
     * either side corrupts every field that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(audioSource, flags)
        parcel.writeString(title)
        parcel.writeString(artist)
        parcel.writeInt(durationInSeconds)
        parcel.writeParcelable(cover, flags)
    }

    override fun describeContents() = 0

    constructor(parcel: Parcel) : super(parcel) {
        // Never null here, because writeToParcel always writes the non-null audio source at this
        // position.
        audioSource = parcel.readParcelable(AudioSource::class.java.classLoader)!!
        title = parcel.readString()
        artist = parcel.readString()
        durationInSeconds = parcel.readInt()
        cover = parcel.readParcelable(ImageSource::class.java.classLoader)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to recreate the asset from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AudioTrackAsset> = object : Parcelable.Creator<AudioTrackAsset> {
            override fun createFromParcel(parcel: Parcel) = AudioTrackAsset(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AudioTrackAsset?>(size)
        }

        /**
         * If enabled the [AudioTrackAsset] will automatically fetch artists from embedded metadata.
         */
        @JvmField
        var FETCH_ARTISTS_FROM_METADATA: Boolean = true

        /**
         * If enabled the [AudioTrackAsset] will automatically fetch a cover source from embedded metadata.
         */
        @JvmField
        var FETCH_THUMBNAIL_FROM_METADATA: Boolean = true

        /**
         * Method to create a temporary asset
         *
         * @param resolver  if you want ot flag the asset as temporary, you need to pass a [AssetResolver]
         * @param audioSource the asset's [AudioSource]
         * @param title the title
         * @param artist the artist
         * @param durationInSeconds the duration of the asset in seconds
         * @param cover the optional cover [ImageSource]
         * @return a instance of a temporary [AudioTrackAsset]
         */
        @JvmStatic
        fun createTemporaryAsset(
            resolver: AssetResolver?,
            audioSource: AudioSource,
            title: String?,
            artist: String?,
            durationInSeconds: Int,
            cover: ImageSource?
        ): AudioTrackAsset = createTemporaryAsset(
            resolver,
            "imgly_audio_unknown_${UUID.randomUUID()}",
            audioSource,
            title,
            artist,
            durationInSeconds,
            cover
        )

        /**
         * Method to create a temporary asset with the given id
         *
         * @param resolver  if you want ot flag the asset as temporary, you need to pass a [AssetResolver]
         * @param id the asset's id
         * @param audioSource the asset's [AudioSource]
         * @param title the title
         * @param artist the artist
         * @param durationInSeconds the duration of the asset in seconds
         * @param cover the optional cover [ImageSource]
         * @return a instance of a temporary [AudioTrackAsset]
         */
        @JvmStatic
        fun createTemporaryAsset(
            resolver: AssetResolver?,
            id: String,
            audioSource: AudioSource,
            title: String?,
            artist: String?,
            durationInSeconds: Int,
            cover: ImageSource?
        ): AudioTrackAsset = AudioTrackAsset(id, audioSource, title, artist, durationInSeconds, cover)
            .also { it.flagAsTemporary(resolver) }

    }
}
