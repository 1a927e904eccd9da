package com.alrolio.chime;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts and stops meeting sessions, with the event emitters as each session's observers, lists
 * the audio outputs, and keeps the screen-share notification service running while a session
 * shares its screen. JavaScript names each session by an instance id, which its events carry.
 */
public class ChimeModule extends ReactContextBaseJavaModule {
    private final Map<String, DefaultMeetingSession> sessions = new HashMap<>();

    ChimeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ChimeMeeting";
    }

    @ReactMethod
    public void startMeeting(String instanceId, String meetingId, String attendeeId, String externalUserId, Promise promise) {
        if (sessions.containsKey(instanceId)) {
            promise.reject("SESSION_EXISTS", "Meeting session " + instanceId + " is already started");
            return;
        }
        ReactApplicationContext context = getReactApplicationContext();
        DefaultMeetingSession session = new DefaultMeetingSession(
                new MeetingSessionConfiguration(meetingId, attendeeId, externalUserId),
                new ConsoleLogger(LogLevel.INFO),
                context);
        DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        AudioVideoEventsEmitter audioVideoEventsEmitter = new AudioVideoEventsEmitter(eventEmitter, instanceId);
        AudioVideoFacade audioVideo = session.getAudioVideo();
        audioVideo.addAudioVideoObserver(audioVideoEventsEmitter);
        audioVideo.addVideoTileObserver(audioVideoEventsEmitter);
        audioVideo.addMetricsObserver(audioVideoEventsEmitter);
        audioVideo.addContentShareObserver(audioVideoEventsEmitter);
        audioVideo.addRealtimeObserver(new RealtimeEventsEmitter(eventEmitter, instanceId));
        audioVideo.addActiveSpeakerObserver(new ActiveSpeakerEventsEmitter(eventEmitter, instanceId));
        audioVideo.addDeviceChangeObserver(new DeviceEventsEmitter(eventEmitter, instanceId));
        sessions.put(instanceId, session);
        audioVideo.start();
        promise.resolve(instanceId);
    }

    @ReactMethod
    public void stopMeeting(String instanceId, Promise promise) {
        DefaultMeetingSession session = sessions.remove(instanceId);
        if (session == null) {
            promise.reject("NO_SESSION", "No meeting session " + instanceId);
            return;
        }
        session.getAudioVideo().stop();
        getReactApplicationContext().stopService(new Intent(getReactApplicationContext(), ForegroundNotificationService.class));
        promise.resolve(null);
    }

    @ReactMethod
    public void listAudioDevices(Promise promise) {
        AudioManager audioManager = (AudioManager) getReactApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        WritableArray devices = Arguments.createArray();
        for (MediaDevice device : new DeviceController(audioManager).listAudioDevices()) {
            WritableMap params = Arguments.createMap();
            params.putString("label", device.getLabel());
            params.putInt("type", device.getType().ordinal());
            devices.pushMap(params);
        }
        promise.resolve(devices);
    }

    @ReactMethod
    public void startScreenShare(String instanceId, String message, Promise promise) {
        DefaultMeetingSession session = sessions.get(instanceId);
        if (session == null) {
            promise.reject("NO_SESSION", "No meeting session " + instanceId);
            return;
        }
        Intent intent = new Intent(getReactApplicationContext(), ForegroundNotificationService.class);
        intent.putExtra("message", message);
        ContextCompat.startForegroundService(getReactApplicationContext(), intent);
        session.getAudioVideo().startContentShare();
        promise.resolve(null);
    }

    @ReactMethod
    public void stopScreenShare(String instanceId, Promise promise) {
        DefaultMeetingSession session = sessions.get(instanceId);
        if (session == null) {
            promise.reject("NO_SESSION", "No meeting session " + instanceId);
            return;
        }
        session.getAudioVideo().stopContentShare();
        getReactApplicationContext().stopService(new Intent(getReactApplicationContext(), ForegroundNotificationService.class));
        promise.resolve(null);
    }
}
