// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): why content share stopped.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare

enum class ContentShareStatusCode { OK, VideoServiceFailed }

data class ContentShareStatus(val statusCode: ContentShareStatusCode)
