// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): the source of GL contexts (none are made).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

public class DefaultEglCoreFactory implements EglCoreFactory {
}
