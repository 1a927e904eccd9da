package com.alrolio.nativecomponents.scaleview.gestures.listeners

/**
 * Remembers the kind of the last gesture since the first finger went down.
 */
class GestureTracker {

    private var lastGesture: Gesture? = null

    val isLastGestureScroll: Boolean
        get() = lastGesture == Gesture.SCROLL

    val isLastGestureFling: Boolean
        get() = lastGesture == Gesture.FLING

    val isLastGestureScale: Boolean
        get() = lastGesture == Gesture.SCALE

    fun clear() {
        lastGesture = null
    }

    fun onSingleTapConfirmed() {
        lastGesture = Gesture.TAP
    }

    fun onScroll() {
        lastGesture = Gesture.SCROLL
    }

    fun onFling() {
        lastGesture = Gesture.FLING
    }

    fun onScale() {
        lastGesture = Gesture.SCALE
    }

    private enum class Gesture {
        TAP, SCROLL, FLING, SCALE
    }
}
