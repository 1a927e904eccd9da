// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): attendees and their volume and signal updates.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class AttendeeInfo(val attendeeId: String, val externalUserId: String)

enum class VolumeLevel { Muted, NotSpeaking, Low, Medium, High }

data class VolumeUpdate(val attendeeInfo: AttendeeInfo, val volumeLevel: VolumeLevel)

enum class SignalStrength { None, Low, High }

data class SignalUpdate(val attendeeInfo: AttendeeInfo, val signalStrength: SignalStrength)
