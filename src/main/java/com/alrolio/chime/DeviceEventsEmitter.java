/*
 * Turns Chime audio device-list changes into an AudioDeviceChanged event for JavaScript. The event
 * carries the session instance id and the full current device list, built in a new map each time.
 */
package com.alrolio.chime;

import androidx.annotation.NonNull;

import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;

class DeviceEventsEmitter implements DeviceChangeObserver {
    @NonNull
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    @NonNull
    private final String meetingSessionInstanceId;

    public DeviceEventsEmitter(
            @NonNull DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter,
            @NonNull String meetingSessionInstanceId
    ) {
        this.eventEmitter = eventEmitter;
        this.meetingSessionInstanceId = meetingSessionInstanceId;
    }

    @NonNull
    private WritableMap eventParams() {
        WritableMap params = Arguments.createMap();
        params.putString("instanceId", meetingSessionInstanceId);
        return params;
    }

    @NonNull
    private WritableMap eventParams(@NonNull List<MediaDevice> audioDevices) {
        WritableMap params = eventParams();
        WritableArray paramsDevices = Arguments.createArray();
        // Each device becomes one object in list order, and an empty list still sends audioDevices
        // as an empty array.
        for (MediaDevice audioDevice : audioDevices) {
            WritableMap paramsDevice = Arguments.createMap();
            paramsDevice.putString("id", audioDevice.getId());
            paramsDevice.putString("label", audioDevice.getLabel());
            paramsDevice.putInt("order", audioDevice.getOrder());
            // The type is sent as the ordinal of its enum, so JavaScript must decode it by
            // declaration order; a type declared third, for example, arrives as 2.
            paramsDevice.putInt("type", audioDevice.getType().ordinal());
            paramsDevices.pushMap(paramsDevice);
        }
        params.putArray("audioDevices", paramsDevices);
        return params;
    }

    @Override
    public void onAudioDeviceChanged(@NonNull List<MediaDevice> audioDevices) {
        // The whole list is sent on each change, not the difference from the previous one.
        eventEmitter.emit("AudioDeviceChanged", eventParams(audioDevices));
    }
}
