/*
 * Builds the list of audio output devices offered to a call as MediaDevice entries. On API 23 and
 * later it reads the platform's output devices, keeps one earpiece-like entry and skips Bluetooth
 * A2DP outputs. It then drops wired headsets or the handset, depending on how many headsets were
 * seen. On older releases it assembles a fixed list from AudioManager's headset and SCO flags, and
 * getReadableType supplies the label text for both paths.
 */
package com.alrolio.chime

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType

class DeviceController(private val audioManager: AudioManager) {

    /**
     * Minimum SDK level for AudioManager.getDevices; below it the flag-based fallback list is
     * built instead.
     */
    private val AUDIO_MANAGER_API_LEVEL = 23

    fun listAudioDevices(): List<MediaDevice> {
        if (Build.VERSION.SDK_INT >= AUDIO_MANAGER_API_LEVEL) {
            val earpieceTypes = setOf(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_TELEPHONY)
            val result = ArrayList<MediaDevice>()
            // Counts wired headsets, wired headphones and USB headsets together; the flag below
            // records whether any of them was seen at all.
            var deviceHeadsetCount = 0
            var deviceHeadset = false
            var deviceEarpiece = false
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).forEach {
                if (it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                    it.type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    deviceHeadsetCount++
                    deviceHeadset = true
                }
                // Only the first earpiece-like device is listed
                if (earpieceTypes.contains(it.type)) {
                    if (deviceEarpiece) {
                        return@forEach
                    }
                    deviceEarpiece = true
                }
                // Bluetooth A2DP outputs are not listed
                if (it.type != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    // Labels combine the product name with the readable type, e.g. a built-in
                    // speaker becomes "<productName> (Speaker)".
                    result.add(MediaDevice("${it.productName} (${getReadableType(it.type)})",
                        MediaDeviceType.fromAudioDeviceInfo(it.type)))
                }
            }
            // With more than one headset output, the wired ones are dropped
            if (deviceHeadsetCount > 1) {
                result.removeIf {
                    return@removeIf it.type == MediaDeviceType.AUDIO_WIRED_HEADSET
                }
            }
            // A connected headset replaces the handset
            if (deviceHeadset) {
                // Removes every entry whose type is AUDIO_HANDSET and keeps the rest; the
                // unfiltered list is returned only when no headset output was found.
                val filteredResult = ArrayList<MediaDevice>()
                for (device in result) {
                    if (device.type != MediaDeviceType.AUDIO_HANDSET) {
                        filteredResult.add(device)
                    }
                }
                return filteredResult
            }
            return result
        } else {
            // The speaker is always listed first, exactly one of wired headset or handset follows,
            // and a Bluetooth entry is appended only while SCO is on.
            val result = ArrayList<MediaDevice>()
            result.add(MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
                MediaDeviceType.AUDIO_BUILTIN_SPEAKER))
            if (audioManager.isWiredHeadsetOn) {
                result.add(MediaDevice(getReadableType(AudioDeviceInfo.TYPE_WIRED_HEADSET),
                    MediaDeviceType.AUDIO_WIRED_HEADSET))
            } else {
                result.add(MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE),
                    MediaDeviceType.AUDIO_HANDSET))
            }
            if (audioManager.isBluetoothScoOn) {
                result.add(MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO),
                    MediaDeviceType.AUDIO_BLUETOOTH))
            }
            return result
        }
    }

    /**
     * Earpiece and telephony both read "Handset", A2DP and SCO both read "Bluetooth", and any
     * unmapped type shows its numeric value.
     */
    private fun getReadableType(deviceType: Int): String {
        return when (deviceType) {
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "Handset"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "Speaker"
            AudioDeviceInfo.TYPE_WIRED_HEADSET -> "Wired Headset"
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "Wired Headphone"
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "Bluetooth"
            AudioDeviceInfo.TYPE_USB_HEADSET -> "USB Headset"
            AudioDeviceInfo.TYPE_TELEPHONY -> "Handset"
            else -> "Unknown (AudioDeviceInfo: $deviceType)"
        }
    }
}
