package com.alrolio.chime

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.alrolio.MainActivity
import com.alrolio.R
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.lang.reflect.InvocationHandler

/** The meeting module, its emitters, the camera preview, the screen-share service and the audio device list. */
@RunWith(RobolectricTestRunner::class)
class ChimeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Pair<String, JSONObject>>()

    private fun json(value: Any?) = if (value == null) JSONObject() else JSONObject(value.toString().removePrefix("{ NativeMap: ").removeSuffix(" }"))

    private fun reactContext(): ReactApplicationContext {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val context = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext as ReactApplicationContext
        context.setJSModuleHandler(InvocationHandler { _, method, args ->
            when (method.name) {
                "emit" -> events += args[0] as String to json(args[1])
                "receiveEvent" -> events += args[1] as String to json(args[2])
            }
            null
        })
        events.clear() // what the start sent before JS listened
        return context
    }

    private fun call(block: (PromiseImpl) -> Unit): Any? {
        var result: Any? = "unsettled"
        block(PromiseImpl({ result = it.firstOrNull() }, { result = "reject " + json(it[0]).getString("code") }))
        return result
    }

    @Test
    fun meetingStartShareAndStopReachJavaScriptThroughTheEmitters() {
        val module = reactContext().getNativeModule("ChimeMeeting") as ChimeModule
        val id = call { module.startMeeting("s1", "m1", "a1", "ext1", it) } as String
        assertEquals("reject SESSION_EXISTS", call { module.startMeeting("s1", "m2", "a1", "ext1", it) })
        assertEquals(listOf("AudioStartConnecting", "AudioStarted", "AttendeesJoined", "ActiveSpeakerDetected", "AudioDeviceChanged"), events.map { it.first })
        assertTrue(events.all { it.second.getString("instanceId") == id })
        assertEquals(false, events[1].second.getBoolean("reconnecting"))
        assertEquals("""[{"attendeeId":"a1","externalUserId":"ext1"}]""", events[2].second.getJSONArray("attendeeInfo").toString())

        events.clear()
        assertEquals(null, call { module.startScreenShare(id, "Sharing now", it) })
        val service = shadowOf(app).nextStartedService
        assertEquals(ForegroundNotificationService::class.java.name, service.component!!.className)
        assertEquals("Sharing now", service.getStringExtra("message"))
        assertEquals(null, call { module.stopMeeting(id, it) })
        assertEquals(listOf("ContentShareStarted", "ContentShareStopped", "AttendeesLeft", "AudioStopped"), events.map { it.first })
        assertEquals(1, events[3].second.getInt("status"))
        assertEquals(ForegroundNotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("reject NO_SESSION", call { module.stopMeeting(id, it) })
    }

    @Test
    fun tileAndMetricEventsCarryTheTileAndOnlyPlainMetricValues() {
        val emitter = AudioVideoEventsEmitter(reactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java), "i1")
        emitter.onVideoTileSizeChanged(VideoTileState(7, "a1", 640, 480, true, false))
        emitter.onMetricsReceived(mapOf(ObservableMetric.videoAvailableSendBandwidth to 1.5, ObservableMetric.audioPacketsSentFractionLossPercent to listOf(1)))
        assertEquals("VideoTileChanged", events[0].first)
        assertEquals("""{"instanceId":"i1","attendeeId":"a1","isContent":false,"isLocalTile":true,"tileId":7,"videoStreamContentWidth":640,"videoStreamContentHeight":480}""", events[0].second.toString())
        assertEquals("""{"instanceId":"i1","videoAvailableSendBandwidth":1.5}""", events[1].second.toString())
    }

    @Test
    fun cameraPreviewSendsItsCaptureSizeAndSwitchesToTheAskedCamera() {
        val cameras = app.getSystemService(CameraManager::class.java)!!
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(cameras).addCamera(id, characteristics)
        }
        val context = reactContext()
        @Suppress("UNCHECKED_CAST")
        val manager = (context.applicationContext as ReactApplication).reactNativeHost.reactInstanceManager.viewManagers
            .single { it.name == "ChimeCameraPreviewView" } as ViewManager<DefaultVideoRenderView, *>
        val view = manager.createView(ThemedReactContext(context, context.currentActivity))
        view.id = 12
        manager.updateProperties(view, Arguments.makeNativeMap(mapOf("frontCamera" to false)))
        assertEquals("onContentSizeChange", events.single().first)
        assertEquals("""{"width":960,"height":720}""", events.single().second.toString())
        val source = RNChimeCameraPreviewViewManager::class.java.getDeclaredField("mCameraCaptureSource").apply { isAccessible = true }.get(manager)
            as com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
        assertEquals(MediaDeviceType.VIDEO_BACK_CAMERA, source.device.type)
        manager.updateProperties(view, Arguments.makeNativeMap(mapOf("frontCamera" to true)))
        assertEquals(MediaDeviceType.VIDEO_FRONT_CAMERA, source.device.type)
        // JS resetting the prop sends null, which leaves the camera as it is
        manager.updateProperties(view, Arguments.makeNativeMap(mapOf("frontCamera" to null)))
        assertEquals(MediaDeviceType.VIDEO_FRONT_CAMERA, source.device.type)
        assertEquals(mapOf("registrationName" to "onContentSizeChange"), manager.exportedCustomDirectEventTypeConstants!!["onContentSizeChange"])
    }

    @Test
    fun screenShareServiceKeepsItsNotificationUntilDestroyed() {
        val controller = Robolectric.buildService(ForegroundNotificationService::class.java, Intent().putExtra("message", "Sharing now")).create().startCommand(0, 1)
        val nm = app.getSystemService(NotificationManager::class.java)!!
        val notification = shadowOf(nm).getNotification(R.string.app_name)
        assertEquals("screen-capture", notification.channelId)
        assertEquals("Sharing now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        assertEquals(notification, shadowOf(controller.get()).lastForegroundNotification)
        controller.destroy()
        assertEquals(null, shadowOf(nm).getNotification(R.string.app_name))
    }

    @Test
    fun audioDevicesLeaveOutA2dpTheSecondEarpieceAndTheHandsetWhenAHeadsetIsIn() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        fun devices(vararg types: Int): List<String> {
            shadowOf(audio).setOutputDevices(types.map { AudioDeviceInfoBuilder.newBuilder().setType(it).build() })
            return DeviceController(audio).listAudioDevices().map { it.label.substringAfter("(").removeSuffix(")") }
        }
        assertEquals(listOf("Handset", "Speaker"), devices(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_TELEPHONY, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP))
        assertEquals(listOf("Speaker", "Wired Headset", "Bluetooth"), devices(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_BLUETOOTH_SCO))
        // two headsets: the wired one goes, the USB one stays
        assertEquals(listOf("Speaker", "USB Headset"), devices(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_USB_HEADSET))
    }
}
