// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): a capture size and frame rate.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

data class VideoCaptureFormat(val width: Int, val height: Int, val maxFps: Int)
