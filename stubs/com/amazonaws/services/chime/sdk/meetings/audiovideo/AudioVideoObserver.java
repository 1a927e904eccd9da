// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): audio and video session callbacks.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

public interface AudioVideoObserver {
    void onAudioSessionStartedConnecting(boolean reconnecting);
    void onAudioSessionStarted(boolean reconnecting);
    void onAudioSessionDropped();
    void onAudioSessionStopped(MeetingSessionStatus sessionStatus);
    void onAudioSessionCancelledReconnect();
    void onConnectionRecovered();
    void onConnectionBecamePoor();
    void onVideoSessionStartedConnecting();
    void onVideoSessionStarted(MeetingSessionStatus sessionStatus);
    void onVideoSessionStopped(MeetingSessionStatus sessionStatus);
}
