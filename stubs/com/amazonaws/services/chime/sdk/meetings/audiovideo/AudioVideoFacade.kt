// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): the session's audio, video and content share.
// No media flows: start and stop tell the observers what a meeting server would (the local
// attendee joins and leaves, audio starts and stops, the audio outputs of the device), and
// content share reports its start and stop.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import android.media.AudioManager
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatus
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatusCode
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode

class AudioVideoFacade(private val self: AttendeeInfo, private val audioManager: AudioManager) {
    private val audioVideoObservers = mutableListOf<AudioVideoObserver>()
    private val realtimeObservers = mutableListOf<RealtimeObserver>()
    private val activeSpeakerObservers = mutableListOf<ActiveSpeakerObserver>()
    private val videoTileObservers = mutableListOf<VideoTileObserver>()
    private val metricsObservers = mutableListOf<MetricsObserver>()
    private val contentShareObservers = mutableListOf<ContentShareObserver>()
    private val deviceChangeObservers = mutableListOf<DeviceChangeObserver>()
    private var started = false
    private var sharing = false

    fun addAudioVideoObserver(observer: AudioVideoObserver) { audioVideoObservers += observer }
    fun addRealtimeObserver(observer: RealtimeObserver) { realtimeObservers += observer }
    fun addActiveSpeakerObserver(observer: ActiveSpeakerObserver) { activeSpeakerObservers += observer }
    fun addVideoTileObserver(observer: VideoTileObserver) { videoTileObservers += observer }
    fun addMetricsObserver(observer: MetricsObserver) { metricsObservers += observer }
    fun addContentShareObserver(observer: ContentShareObserver) { contentShareObservers += observer }
    fun addDeviceChangeObserver(observer: DeviceChangeObserver) { deviceChangeObservers += observer }

    fun start() {
        if (started) return
        started = true
        audioVideoObservers.forEach { it.onAudioSessionStartedConnecting(false) }
        audioVideoObservers.forEach { it.onAudioSessionStarted(false) }
        realtimeObservers.forEach { it.onAttendeesJoined(arrayOf(self)) }
        // Nobody speaks in the stand-in.
        activeSpeakerObservers.forEach { it.onActiveSpeakerDetected(emptyArray()) }
        val devices = listAudioDevices()
        deviceChangeObservers.forEach { it.onAudioDeviceChanged(devices) }
    }

    fun stop() {
        if (!started) return
        stopContentShare()
        started = false
        realtimeObservers.forEach { it.onAttendeesLeft(arrayOf(self)) }
        audioVideoObservers.forEach { it.onAudioSessionStopped(MeetingSessionStatus(MeetingSessionStatusCode.Left)) }
    }

    fun startContentShare() {
        if (!started || sharing) return
        sharing = true
        contentShareObservers.forEach { it.onContentShareStarted() }
    }

    fun stopContentShare() {
        if (!sharing) return
        sharing = false
        contentShareObservers.forEach { it.onContentShareStopped(ContentShareStatus(ContentShareStatusCode.OK)) }
    }

    /** The device's audio outputs, as the system lists them. */
    fun listAudioDevices(): List<MediaDevice> =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map {
            MediaDevice("${it.productName}", MediaDeviceType.fromAudioDeviceInfo(it.type), it.id.toString())
        }
}
