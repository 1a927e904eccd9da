// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): a video tile.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

data class VideoTileState(
    val tileId: Int,
    val attendeeId: String,
    val videoStreamContentWidth: Int,
    val videoStreamContentHeight: Int,
    val isLocalTile: Boolean,
    val isContent: Boolean
)
