// Stand-in for the img.ly photo editor's AudioSource (not served): an audio file whose metadata is read with Android's
// MediaMetadataRetriever.
package ly.img.android.pesdk.backend.decoder

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class AudioSource(val uri: Uri) : Parcelable {
    class Metadata(val cover: ByteArray?, val title: String?, val artist: String?)
    class FormatInfo(val durationInSeconds: Int)

    private fun <T> retrieve(read: (MediaMetadataRetriever) -> T): T {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(uri.path)
            return read(retriever)
        } finally {
            retriever.release()
        }
    }

    fun fetchMetadata(): Metadata = retrieve {
        Metadata(it.embeddedPicture, it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE), it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST))
    }

    fun fetchFormatInfo(): FormatInfo? = retrieve {
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let { ms -> FormatInfo((ms / 1000).toInt()) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(uri, flags)
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioSource> {
            override fun createFromParcel(source: Parcel) = AudioSource(source.readParcelable(Uri::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<AudioSource>(size)
        }
    }
}
