package com.alrolio.nativecomponents.scaleview

interface OnVerticalScrollListener {
    /** dy is the image's vertical offset from its resting place, in pixels. */
    fun onVerticalScroll(dy: Float)
}
