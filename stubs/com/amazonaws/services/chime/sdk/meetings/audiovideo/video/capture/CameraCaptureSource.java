// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): a camera as a video source.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSink;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;

public interface CameraCaptureSource {
    void addVideoSink(VideoSink sink);
    void start();
    void stop();
    MediaDevice getDevice();
    void setDevice(MediaDevice device);
    VideoCaptureFormat getFormat();
}
