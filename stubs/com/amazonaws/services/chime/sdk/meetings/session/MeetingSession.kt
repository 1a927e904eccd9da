// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): a meeting session, its configuration and status.
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import android.media.AudioManager
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

class MeetingSessionConfiguration(val meetingId: String, val attendeeId: String, val externalUserId: String)

class DefaultMeetingSession(val configuration: MeetingSessionConfiguration, val logger: Logger, context: Context) {
    val audioVideo = AudioVideoFacade(
        AttendeeInfo(configuration.attendeeId, configuration.externalUserId),
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    )
}

enum class MeetingSessionStatusCode { OK, Left, AudioDisconnected, VideoServiceFailed }

data class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode)
