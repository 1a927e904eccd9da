// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): a receiver of video frames.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public interface VideoSink {
}
