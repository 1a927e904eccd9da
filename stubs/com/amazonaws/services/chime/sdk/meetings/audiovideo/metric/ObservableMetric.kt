// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): the metrics it reports.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric

enum class ObservableMetric { audioPacketsReceivedFractionLossPercent, audioPacketsSentFractionLossPercent, videoAvailableSendBandwidth, videoAvailableReceiveBandwidth }
