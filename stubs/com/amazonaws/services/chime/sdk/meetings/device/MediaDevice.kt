// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): an audio or video device.
package com.amazonaws.services.chime.sdk.meetings.device

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioDeviceInfo

data class MediaDevice(val label: String, val type: MediaDeviceType, val id: String? = null) {
    /** Where the device sorts in a list: Bluetooth first, then wired, speaker and handset. */
    val order: Int = when (type) {
        MediaDeviceType.AUDIO_BLUETOOTH -> 0
        MediaDeviceType.AUDIO_WIRED_HEADSET -> 1
        MediaDeviceType.AUDIO_BUILTIN_SPEAKER -> 2
        MediaDeviceType.AUDIO_HANDSET -> 3
        else -> 99
    }

    companion object {
        /** The cameras that CameraManager lists, front or back by their lens facing. */
        fun listVideoDevices(cameraManager: CameraManager): List<MediaDevice> =
            cameraManager.cameraIdList.mapNotNull { id ->
                when (cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> MediaDevice("$id (front camera)", MediaDeviceType.VIDEO_FRONT_CAMERA, id)
                    CameraCharacteristics.LENS_FACING_BACK -> MediaDevice("$id (back camera)", MediaDeviceType.VIDEO_BACK_CAMERA, id)
                    else -> null
                }
            }
    }
}

enum class MediaDeviceType {
    AUDIO_BLUETOOTH, AUDIO_WIRED_HEADSET, AUDIO_BUILTIN_SPEAKER, AUDIO_HANDSET, VIDEO_FRONT_CAMERA, VIDEO_BACK_CAMERA, OTHER;

    companion object {
        fun fromAudioDeviceInfo(type: Int): MediaDeviceType = when (type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> AUDIO_BLUETOOTH
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> AUDIO_WIRED_HEADSET
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> AUDIO_BUILTIN_SPEAKER
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_TELEPHONY -> AUDIO_HANDSET
            else -> OTHER
        }
    }
}
