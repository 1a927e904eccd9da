package com.alrolio.nativecomponents.scaleview.gestures.listeners

import android.view.MotionEvent
import com.alrolio.nativecomponents.scaleview.AnimationListener
import com.alrolio.nativecomponents.scaleview.OnDismissListener
import com.alrolio.nativecomponents.scaleview.gestures.transformers.ViewTransformer
import com.alrolio.nativecomponents.scaleview.utils.ScrollDirection

/**
 * Turns taps, scrolls and flings into transformer calls: a double tap zooms in or back, a scroll
 * moves the image, and a fling of an image that is not zoomed dismisses it.
 */
class GestureListener(private val onDismissListener: OnDismissListener) {

    private var viewTransformer: ViewTransformer? = null

    // Nothing waits for the end of these animations.
    private val animationListener = object : AnimationListener {}

    fun setViewTransformer(viewTransformer: ViewTransformer?) {
        this.viewTransformer = viewTransformer
    }

    fun onScrollEnd() {
        viewTransformer?.onScrollEnd(animationListener)
    }

    fun onFlingEnd() {
        viewTransformer?.onFlingEnd(animationListener)
    }

    fun onSingleTapUp(e: MotionEvent): Boolean = false

    fun onSingleTapConfirmed(e: MotionEvent): Boolean = false

    fun onDoubleTap(e: MotionEvent): Boolean {
        val transformer = viewTransformer ?: return false
        if (transformer.isAnimating) return false
        if (transformer.isScaled) transformer.reset(animationListener) else transformer.zoom(animationListener)
        return true
    }

    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
        viewTransformer?.onScroll(distanceX, distanceY) ?: false

    fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val transformer = viewTransformer ?: return false
        if (transformer.isScaled || transformer.isAnimating) return false
        transformer.dismiss(if (velocityY < 0) ScrollDirection.UP else ScrollDirection.DOWN, onDismissListener)
        return true
    }
}
