// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): the maker of GL surfaces that cameras draw into (none are made).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

public class DefaultSurfaceTextureCaptureSourceFactory {
    public DefaultSurfaceTextureCaptureSourceFactory(Logger logger, EglCoreFactory eglCoreFactory) {
    }
}
