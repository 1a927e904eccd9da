package com.alrolio.nativecomponents.scaleview.gestures.listeners

import android.view.ScaleGestureDetector
import com.alrolio.nativecomponents.scaleview.AnimationListener
import com.alrolio.nativecomponents.scaleview.gestures.transformers.ViewTransformer

/**
 * Passes a pinch on to the transformer and records it in the tracker, so that the scrolls the
 * pinch also produces are ignored.
 */
class ScaleGestureListener(private val gestureTracker: GestureTracker) : ScaleGestureDetector.OnScaleGestureListener {

    private var viewTransformer: ViewTransformer? = null

    fun setViewTransformer(viewTransformer: ViewTransformer?) {
        this.viewTransformer = viewTransformer
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        val transformer = viewTransformer ?: return false
        if (transformer.isAnimating) return false
        gestureTracker.onScale()
        transformer.onScaleBegin(detector.focusX, detector.focusY)
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        gestureTracker.onScale()
        viewTransformer?.onScaleChanged(detector.scaleFactor, detector.focusX, detector.focusY)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        viewTransformer?.onScaleEnd(object : AnimationListener {})
    }
}
