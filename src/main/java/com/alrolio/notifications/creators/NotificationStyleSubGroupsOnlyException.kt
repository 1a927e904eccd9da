package com.alrolio.notifications.creators

/**
 * Thrown when an Inbox or Messaging style is asked for a notification that is not a subgroup.
 */
class NotificationStyleSubGroupsOnlyException : RuntimeException("Inbox and Messaging styles need a subgroup")
