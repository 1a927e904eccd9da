// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): active speaker callbacks.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import java.util.Map;

public interface ActiveSpeakerObserver {
    /** How often scores are wanted, in ms, or null for none. */
    Integer getScoreCallbackIntervalMs();
    void onActiveSpeakerDetected(AttendeeInfo[] attendeeInfo);
    void onActiveSpeakerScoreChanged(Map<AttendeeInfo, Double> scores);
}
