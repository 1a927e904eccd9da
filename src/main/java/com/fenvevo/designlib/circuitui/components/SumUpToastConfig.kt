/*
 * Holds a toast's style with an optional title and description; dismissibleByUser is private.
 */
package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle

data class SumUpToastConfig(
        val style: SumUpNotificationToastStyle,
        val title: CharSequence? = null,
        val description: CharSequence? = null,
        private val dismissibleByUser: Boolean
)
