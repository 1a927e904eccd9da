/*
 * Declares an empty internal singleton object with no state or members.
 */
package com.alrolio.notifications.channels

internal object NotificationChannelsManagerExternalSyntheticApiModelOutline0
