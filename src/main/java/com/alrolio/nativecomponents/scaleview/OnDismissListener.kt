package com.alrolio.nativecomponents.scaleview

interface OnDismissListener {
    /** The image has been moved out of the view. */
    fun onDismiss()
}
