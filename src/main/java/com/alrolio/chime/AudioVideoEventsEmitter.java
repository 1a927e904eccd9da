/*
 * Forwards audio, video, video tile, metrics and content-share callbacks from the Chime meeting
 * SDK to JavaScript as named device events. Every payload starts from eventParams(), which tags it
 * with this session's instance id. The overloaded helpers then add only what each callback
 * carries: a reconnecting flag, a status code, tile geometry or metric values. The emitter keeps
 * no state besides its two constructor values, so one instance can be registered for all four
 * observer interfaces at once.
 */
package com.alrolio.chime;

import androidx.annotation.NonNull;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatus;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

class AudioVideoEventsEmitter implements AudioVideoObserver, VideoTileObserver, MetricsObserver, ContentShareObserver {
    @NonNull
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    @NonNull
    private final String meetingSessionInstanceId;

    public AudioVideoEventsEmitter(
            @NonNull DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter,
            @NonNull String meetingSessionInstanceId
    ) {
        this.eventEmitter = eventEmitter;
        this.meetingSessionInstanceId = meetingSessionInstanceId;
    }

    @NonNull
    private WritableMap eventParams() {
        // A new map is made for each event, so no payload is shared between emits.
        WritableMap params = Arguments.createMap();
        params.putString("instanceId", meetingSessionInstanceId);
        return params;
    }

    @NonNull
    private WritableMap eventParamsReconnecting(boolean reconnecting) {
        WritableMap params = eventParams();
        // Tells a first connection apart from a reconnection for both the AudioStarted and
        // AudioStartConnecting events.
        params.putBoolean("reconnecting", reconnecting);
        return params;
    }

    @NonNull
    private WritableMap eventParams(@NonNull MeetingSessionStatus status) {
        WritableMap params = eventParams();
        // Sends the enum ordinal rather than its name, so the JavaScript side must list status
        // codes in the SDK enum's declaration order; the third constant, for example, arrives as
        // 2.
        params.putInt("status", status.getStatusCode().ordinal());
        return params;
    }

    @Override
    public void onAudioSessionCancelledReconnect() {
        eventEmitter.emit("AudioCancelReconnect", eventParams());
    }

    @Override
    public void onAudioSessionDropped() {
        eventEmitter.emit("AudioDropped", eventParams());
    }

    @Override
    public void onAudioSessionStarted(boolean reconnecting) {
        eventEmitter.emit("AudioStarted", eventParamsReconnecting(reconnecting));
    }

    @Override
    public void onAudioSessionStartedConnecting(boolean reconnecting) {
        eventEmitter.emit("AudioStartConnecting", eventParamsReconnecting(reconnecting));
    }

    @Override
    public void onAudioSessionStopped(@NonNull MeetingSessionStatus sessionStatus) {
        eventEmitter.emit("AudioStopped", eventParams(sessionStatus));
    }

    @Override
    public void onConnectionBecamePoor() {
        eventEmitter.emit("ConnectionBecamePoor", eventParams());
    }

    @Override
    public void onConnectionRecovered() {
        eventEmitter.emit("ConnectionRecovered", eventParams());
    }

    @Override
    public void onVideoSessionStarted(@NonNull MeetingSessionStatus sessionStatus) {
        // VideoStarted carries a status code, while VideoStartedConnecting below sends only the
        // instance id.
        eventEmitter.emit("VideoStarted", eventParams(sessionStatus));
    }

    @Override
    public void onVideoSessionStartedConnecting() {
        eventEmitter.emit("VideoStartedConnecting", eventParams());
    }

    @Override
    public void onVideoSessionStopped(@NonNull MeetingSessionStatus sessionStatus) {
        eventEmitter.emit("VideoStopped", eventParams(sessionStatus));
    }

    @NonNull
    private WritableMap eventParams(@NonNull VideoTileState videoTileState) {
        WritableMap params = eventParams();
        params.putString("attendeeId", videoTileState.getAttendeeId());
        params.putBoolean("isContent", videoTileState.isContent());
        params.putBoolean("isLocalTile", videoTileState.isLocalTile());
        // The same tileId appears in the added, paused, resumed, size-changed and removed events,
        // which lets listeners match them to one tile.
        params.putInt("tileId", videoTileState.getTileId());
        params.putInt("videoStreamContentWidth", videoTileState.getVideoStreamContentWidth());
        params.putInt("videoStreamContentHeight", videoTileState.getVideoStreamContentHeight());
        return params;
    }

    @Override
    public void onVideoTileAdded(@NonNull VideoTileState videoTileState) {
        eventEmitter.emit("VideoTileAdded", eventParams(videoTileState));
    }

    @Override
    public void onVideoTilePaused(@NonNull VideoTileState videoTileState) {
        eventEmitter.emit("VideoTilePaused", eventParams(videoTileState));
    }

    @Override
    public void onVideoTileRemoved(@NonNull VideoTileState videoTileState) {
        eventEmitter.emit("VideoTileRemoved", eventParams(videoTileState));
    }

    @Override
    public void onVideoTileResumed(@NonNull VideoTileState videoTileState) {
        eventEmitter.emit("VideoTileResumed", eventParams(videoTileState));
    }

    @Override
    public void onVideoTileSizeChanged(@NonNull VideoTileState videoTileState) {
        // The size-change callback is emitted as VideoTileChanged, not VideoTileSizeChanged.
        eventEmitter.emit("VideoTileChanged", eventParams(videoTileState));
    }

    @Override
    public void onMetricsReceived(@NonNull Map<ObservableMetric, Object> metrics) {
        WritableMap params = eventParams();
        for (Map.Entry<ObservableMetric, Object> entry : metrics.entrySet()) {
            // Keys are the metric enum constant names, placed at the top level of the same map
            // that holds instanceId.
            String key = entry.getKey().name();
            Object value = entry.getValue();
            // Only Boolean, Double, Integer and String values are copied, and a value of any other
            // type is left out of the event. For example, 12.5 held as a Double is sent as a
            // number, but the same value held as a Float is dropped.
            if (value instanceof Boolean) {
                params.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                params.putDouble(key, (Double) value);
            } else if (value instanceof Integer) {
                params.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                params.putString(key, (String) value);
            }
        }
        eventEmitter.emit("MetricsReceived", params);
    }

    @NonNull
    private WritableMap eventParamsContentShare(@NonNull ContentShareStatus contentShareStatus) {
        WritableMap params = eventParams();
        // Like the session status, the content-share status is sent as its enum ordinal.
        params.putInt("status", contentShareStatus.getStatusCode().ordinal());
        return params;
    }

    @Override
    public void onContentShareStarted() {
        // A start carries no status, so only the instance id is sent.
        eventEmitter.emit("ContentShareStarted", eventParams());
    }

    @Override
    public void onContentShareStopped(@NonNull ContentShareStatus contentShareStatus) {
        eventEmitter.emit("ContentShareStopped", eventParamsContentShare(contentShareStatus));
    }
}
