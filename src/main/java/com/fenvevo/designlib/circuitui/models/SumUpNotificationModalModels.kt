package com.fenvevo.designlib.circuitui.models

/** Which button of a modal stays when it has a single action. */
enum class SingleActionModal {
    PRIMARY,
    SECONDARY,
}

/** The layout of a notification modal. */
enum class SumUpNotificationModalType {
    HORIZONTAL,
    VERTICAL,
    HORIZONTAL_DESTRUCTIVE,
    VERTICAL_DESTRUCTIVE,
}

/** Runs when a modal's button is tapped. */
fun interface SumUpNotificationModalActionListener {
    fun onAction()
}
