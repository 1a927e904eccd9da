/*
 * Routes raw touch events to a scale detector and a gesture detector, and forwards the recognized
 * gestures to GestureListener while GestureTracker records which kind of gesture came last. Both
 * listeners get the same ViewTransformer through setViewTransformer. On finger up, the tracker
 * decides whether a scroll end or fling end is reported, and a new single-pointer down resets it.
 */
package com.alrolio.nativecomponents.scaleview.gestures

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration

import androidx.core.view.GestureDetectorCompat

import com.alrolio.nativecomponents.scaleview.OnDismissListener
import com.alrolio.nativecomponents.scaleview.gestures.listeners.GestureListener
import com.alrolio.nativecomponents.scaleview.gestures.listeners.GestureTracker
import com.alrolio.nativecomponents.scaleview.gestures.listeners.ScaleGestureListener
import com.alrolio.nativecomponents.scaleview.gestures.transformers.ViewTransformer

class GestureHandler(context: Context, onDismissListener: OnDismissListener) {

    private val gestureListener: GestureListener
    private val scaleGestureListener: ScaleGestureListener
    private val gestureTracker: GestureTracker

    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetectorCompat

    /**
     * Minimum fling speed in pixels per second, taken from the device configuration; slower flings
     * are not forwarded.
     */
    private val minFlingVelocity: Int
    /**
     * Distance a touch can wander before we think the user is scrolling in pixels
     */
    private val touchSlop: Int

    init {
        gestureListener = GestureListener(onDismissListener)
        gestureTracker = GestureTracker()
        scaleGestureListener = ScaleGestureListener(gestureTracker)
        scaleDetector = ScaleGestureDetector(context, scaleGestureListener)
        gestureDetector = createGestureDetector(context)

        val configuration = ViewConfiguration.get(context)
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        touchSlop = configuration.scaledTouchSlop
    }

    fun setViewTransformer(transformer: ViewTransformer?) {
        with(transformer) {
            scaleGestureListener.setViewTransformer(this)
            gestureListener.setViewTransformer(this)
        }
    }

    fun handle(event: MotionEvent) {
        // The scale detector handles each event before the gesture detector, so scale callbacks
        // for an event run before its scroll or fling callbacks.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        // End callbacks run after both detectors have seen the up event, so a fling detected on
        // this same up is already recorded.
        if (isTouchUp(event)) {
            if (gestureTracker.isLastGestureScroll)
                gestureListener.onScrollEnd()

            if (gestureTracker.isLastGestureFling)
                gestureListener.onFlingEnd()
        }

        // The reset happens after the detectors have processed the down, and only for ACTION_DOWN
        // with one pointer.
        if (isTouchDown(event))
            gestureTracker.clear()
    }

    private fun createGestureDetector(context: Context): GestureDetectorCompat {
        return GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return gestureListener.onSingleTapUp(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                gestureTracker.onSingleTapConfirmed()
                return gestureListener.onSingleTapConfirmed(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                return gestureListener.onDoubleTap(e)
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // A missing start event leaves the scroll unhandled and unrecorded.
                if (e1 == null)
                    return false

                // Ignore scroll generated based on gestureDetector during scaling
                if (e2.pointerCount > 1 || gestureTracker.isLastGestureScale)
                    return false

                gestureTracker.onScroll()
                return gestureListener.onScroll(e1, e2, distanceX, distanceY)
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (e1 == null)
                    return false

                // The fling is recorded before validation, so onFlingEnd is still called on touch
                // up even when the fling is not forwarded.
                gestureTracker.onFling()
                return if (isValidFling(e1, e2, velocityY))
                    gestureListener.onFling(e1, e2, velocityX, velocityY)
                else
                    false
            }

            // Only vertical travel counts. With a touchSlop of 8, a fast fling that moved 5 px
            // vertically is rejected, and so is a 100 px fling slower than minFlingVelocity.
            private fun isValidFling(e1: MotionEvent?, e2: MotionEvent?, velocity: Float): Boolean {
                return e1 != null
                        && e2 != null
                        && Math.abs(e2.y - e1.y) >= touchSlop
                        && Math.abs(velocity) >= minFlingVelocity
            }
        })
    }

    private fun isTouchDown(event: MotionEvent): Boolean {
        return MotionEvent.ACTION_DOWN == event.actionMasked && 1 == event.pointerCount
    }

    private fun isTouchUp(event: MotionEvent): Boolean {
        return MotionEvent.ACTION_UP == event.actionMasked
    }
}
