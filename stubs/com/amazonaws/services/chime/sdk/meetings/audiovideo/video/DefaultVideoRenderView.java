// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): the view that renders video (a renderer, not rebuilt: a plain view).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

import android.content.Context;
import android.view.View;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;

public class DefaultVideoRenderView extends View implements VideoSink {
    private EglCoreFactory eglCoreFactory;

    public DefaultVideoRenderView(Context context) {
        super(context);
    }

    public void init(EglCoreFactory eglCoreFactory) {
        this.eglCoreFactory = eglCoreFactory;
    }

    public void release() {
        eglCoreFactory = null;
    }
}
