/*
 * Bridges meeting realtime callbacks to JavaScript. Each observer method turns its SDK array into
 * a React Native map and emits it under a fixed event name. Every payload starts from the same
 * base map holding the session instance id, then adds one list of per-attendee maps. The five
 * attendee callbacks share one builder, so their payloads have the same shape and differ only in
 * event name.
 */
package com.alrolio.chime;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

class RealtimeEventsEmitter implements RealtimeObserver {
    /**
     * Emitter that every callback sends through; it is set once in the constructor and used for
     * all seven event names.
     */
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    /**
     * Copied into every payload under instanceId, so listeners can tell which session instance
     * raised an event.
     */
    private final String meetingSessionInstanceId;

    public RealtimeEventsEmitter(
        DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter,
        String meetingSessionInstanceId
    ) {
        this.eventEmitter = eventEmitter;
        this.meetingSessionInstanceId = meetingSessionInstanceId;
    }

    /**
     * Base map that all three builders start from; a fresh map is created per call, so no payload
     * shares state with another.
     */
    private WritableMap eventParams() {
        WritableMap params = Arguments.createMap();
        params.putString("instanceId", meetingSessionInstanceId);
        return params;
    }

    /**
     * Builds the VolumeChanged payload with one map per update, in array order, under
     * volumeUpdates. An empty array still yields a payload with an empty list; the array itself
     * must not be null, since its length is read.
     */
    private WritableMap eventParams(VolumeUpdate[] volumeUpdates) {
        WritableMap params = eventParams();
        WritableArray volumeUpdatesParams = Arguments.createArray();

        for (int i = 0; i < volumeUpdates.length; i++) {
            WritableMap volumeUpdateParam = Arguments.createMap();
            VolumeUpdate volumeUpdate = volumeUpdates[i];
            volumeUpdateParam.putString("attendeeId", volumeUpdate.getAttendeeInfo().getAttendeeId());
            volumeUpdateParam.putString(
                "externalUserId",
                volumeUpdate.getAttendeeInfo().getExternalUserId()
            );
            // Sends the enum constant's position, not a numeric level: the first constant becomes
            // 0, the second 1, so reordering the SDK enum changes the numbers JavaScript sees.
            volumeUpdateParam.putInt("volumeLevel", volumeUpdate.getVolumeLevel().ordinal());
            volumeUpdatesParams.pushMap(volumeUpdateParam);
        }

        params.putArray("volumeUpdates", volumeUpdatesParams);

        return params;
    }

    private WritableMap eventParams(SignalUpdate[] signalUpdates) {
        WritableMap params = eventParams();
        WritableArray signalUpdatesParams = Arguments.createArray();

        for (int i = 0; i < signalUpdates.length; i++) {
            WritableMap signalUpdateParam = Arguments.createMap();
            SignalUpdate signalUpdate = signalUpdates[i];
            signalUpdateParam.putString(
                "attendeeId",
                signalUpdate.getAttendeeInfo().getAttendeeId()
            );
            signalUpdateParam.putString(
                "externalUserId",
                signalUpdate.getAttendeeInfo().getExternalUserId()
            );
            // Same ordinal encoding as volumeLevel, so signalStrength values follow the
            // declaration order of the SDK enum.
            signalUpdateParam.putInt("signalStrength", signalUpdate.getSignalStrength().ordinal());
            signalUpdatesParams.pushMap(signalUpdateParam);
        }

        params.putArray("signalUpdates", signalUpdatesParams);

        return params;
    }

    private WritableMap eventParams(AttendeeInfo[] attendeeInfos) {
        WritableMap params = eventParams();
        WritableArray attendeeInfosParams = Arguments.createArray();

        for (int i = 0; i < attendeeInfos.length; i++) {
            WritableMap attendeeInfoParam = Arguments.createMap();
            AttendeeInfo attendeeInfo = attendeeInfos[i];
            attendeeInfoParam.putString("attendeeId", attendeeInfo.getAttendeeId());
            attendeeInfoParam.putString("externalUserId", attendeeInfo.getExternalUserId());
            attendeeInfosParams.pushMap(attendeeInfoParam);
        }

        // The key is the singular attendeeInfo even though it holds a list, unlike the plural keys
        // of the other two builders.
        params.putArray("attendeeInfo", attendeeInfosParams);

        return params;
    }

    @Override
    public void onVolumeChanged(VolumeUpdate[] volumeUpdates) {
        eventEmitter.emit("VolumeChanged", eventParams(volumeUpdates));
    }

    @Override
    public void onSignalStrengthChanged(SignalUpdate[] signalUpdates) {
        eventEmitter.emit("SignalStrengthChanged", eventParams(signalUpdates));
    }

    @Override
    public void onAttendeesJoined(AttendeeInfo[] attendeeInfos) {
        eventEmitter.emit("AttendeesJoined", eventParams(attendeeInfos));
    }

    @Override
    public void onAttendeesLeft(AttendeeInfo[] attendeeInfos) {
        eventEmitter.emit("AttendeesLeft", eventParams(attendeeInfos));
    }

    @Override
    public void onAttendeesDropped(AttendeeInfo[] attendeeInfos) {
        eventEmitter.emit("AttendeesDropped", eventParams(attendeeInfos));
    }

    @Override
    public void onAttendeesMuted(AttendeeInfo[] attendeeInfos) {
        eventEmitter.emit("AttendeesMuted", eventParams(attendeeInfos));
    }

    @Override
    public void onAttendeesUnmuted(AttendeeInfo[] attendeeInfos) {
        eventEmitter.emit("AttendeesUnmuted", eventParams(attendeeInfos));
    }
}
