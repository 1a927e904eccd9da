/*
 * Holds the selected audio track, its start time in nanoseconds and its audio level as values
 * delegated to ImglySettings.ValueImp, each with RevertStrategy.NONE. All three setters are
 * private, so code outside this class can only read them. The Parcel constructor and CREATOR
 * rebuild an instance from a parcel.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Stores the state of the audio overlay settings.
 */

open class AudioOverlaySettings @JvmOverloads constructor(
    parcel: Parcel? = null
) : ImglySettings(parcel) {
    /**
     * Starts as null, meaning no track is selected.
     */
    var audioOverlay: AudioTrackAsset? by ImglySettings.ValueImp(
        null,
        AudioTrackAsset::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf("AudioOverlaySettings.AUDIO_OVERLAY_SELECTED"),
        null, null, null, null, null
    )
        private set
    /**
     * Defaults to 0L; the boxed Long class is passed as the value type, not the primitive one.
     */
    var startInNanoseconds: Long by ImglySettings.ValueImp(
        0L,
        Long::class.javaObjectType,
        RevertStrategy.NONE,
        true,
        arrayOf("AudioOverlaySettings.START_TIME"),
        null, null, null, null, null
    )
        private set
    /**
     * Private backing value with a 0f default.
     */
    private var audioLevelValue: Float by ImglySettings.ValueImp(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.NONE,
        true,
        arrayOf("AudioOverlaySettings.AUDIO_LEVEL"),
        null, null, null, null, null
    )
    /**
     * Read-only public view of audioLevelValue.
     */
    val audioLevel: Float
        get() = audioLevelValue

    public override fun clone(): Any = super.clone()

    companion object {
        // Rebuilds the settings through the Parcel constructor.
        @JvmField val CREATOR: Parcelable.Creator<AudioOverlaySettings> = object : Parcelable.Creator<AudioOverlaySettings> {
            override fun createFromParcel(`in`: Parcel): AudioOverlaySettings {
                return AudioOverlaySettings(`in`)
            }

            override fun newArray(size: Int): Array<AudioOverlaySettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
