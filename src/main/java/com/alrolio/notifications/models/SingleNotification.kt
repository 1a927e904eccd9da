package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

/**
 * A stored notification without a subgroup, shown as one system notification of its group.
 */
internal class SingleNotification(payload: WixNotificationPayload) : BaseNotification(payload)
