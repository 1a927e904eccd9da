/*
 * Relays active-speaker callbacks from the Chime meeting SDK to JavaScript as device events. Each
 * callback builds a new map that starts with the meeting session's instance id, so listeners can
 * tell which session fired. It then adds one entry per attendee and emits the map under a fixed
 * event name.
 */
package com.alrolio.chime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

class ActiveSpeakerEventsEmitter implements ActiveSpeakerObserver {
    @NonNull
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    /**
     * Copied into every event as instanceId; it is the only state besides the emitter, and neither
     * changes after construction.
     */
    @NonNull
    private final String meetingSessionInstanceId;

    public ActiveSpeakerEventsEmitter(
            @NonNull DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter,
            @NonNull String meetingSessionInstanceId
    ) {
        this.eventEmitter = eventEmitter;
        this.meetingSessionInstanceId = meetingSessionInstanceId;
    }

    @Nullable
    @Override
    public Integer getScoreCallbackIntervalMs() {
        // No interval is given, so no periodic score rate is requested from the detector.
        return null;
    }

    @NonNull
    private WritableMap eventParams() {
        WritableMap params = Arguments.createMap();
        params.putString("instanceId", meetingSessionInstanceId);
        return params;
    }

    @NonNull
    private WritableMap eventParams(@NonNull AttendeeInfo[] attendees) {
        WritableMap params = eventParams();
        WritableArray paramsAttendees = Arguments.createArray();
        // Attendees keep the order of the SDK array, and an empty array still emits attendeeInfo
        // as an empty list.
        for (int i = 0; i < attendees.length; ++i) {
            WritableMap paramsAttendee = Arguments.createMap();
            AttendeeInfo attendee = attendees[i];
            paramsAttendee.putString("attendeeId", attendee.getAttendeeId());
            paramsAttendee.putString("externalUserId", attendee.getExternalUserId());
            paramsAttendees.pushMap(paramsAttendee);
        }
        params.putArray("attendeeInfo", paramsAttendees);
        return params;
    }

    @NonNull
    private WritableMap eventParams(@NonNull Map<AttendeeInfo, Double> scores) {
        WritableMap params = eventParams();
        WritableArray paramsScores = Arguments.createArray();
        // Each map entry becomes one object holding its attendee ids and score, in the map's own
        // iteration order, which the Map type does not fix.
        for (Map.Entry<AttendeeInfo, Double> entry : scores.entrySet()) {
            WritableMap paramsScore = Arguments.createMap();
            paramsScore.putString("attendeeId", entry.getKey().getAttendeeId());
            paramsScore.putString("externalUserId", entry.getKey().getExternalUserId());
            // The Double is unboxed here, so a null score value would throw instead of being sent.
            paramsScore.putDouble("score", entry.getValue());
            paramsScores.pushMap(paramsScore);
        }
        params.putArray("scores", paramsScores);
        return params;
    }

    @Override
    public void onActiveSpeakerDetected(@NonNull AttendeeInfo[] attendees) {
        eventEmitter.emit("ActiveSpeakerDetected", eventParams(attendees));
    }

    @Override
    public void onActiveSpeakerScoreChanged(@NonNull Map<AttendeeInfo, Double> scores) {
        eventEmitter.emit("ActiveSpeakerScoreChanged", eventParams(scores));
    }
}
