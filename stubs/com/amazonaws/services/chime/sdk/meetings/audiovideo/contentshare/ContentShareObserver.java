// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): content share callbacks.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare;

public interface ContentShareObserver {
    void onContentShareStarted();
    void onContentShareStopped(ContentShareStatus status);
}
