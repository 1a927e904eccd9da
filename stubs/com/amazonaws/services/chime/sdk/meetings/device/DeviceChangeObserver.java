// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): audio device changes.
package com.amazonaws.services.chime.sdk.meetings.device;

import java.util.List;

public interface DeviceChangeObserver {
    void onAudioDeviceChanged(List<MediaDevice> freshAudioDeviceList);
}
