package com.alrolio.nativecomponents.scaleview.gestures.transformers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.alrolio.nativecomponents.scaleview.AnimationListener
import com.alrolio.nativecomponents.scaleview.OnDismissListener
import com.alrolio.nativecomponents.scaleview.OnVerticalScrollListener
import com.alrolio.nativecomponents.scaleview.gestures.scale.types.GestureScaleType
import com.alrolio.nativecomponents.scaleview.utils.ScrollDirection
import com.facebook.react.views.image.ReactImageView

/**
 * Zooms and moves the image through the GestureScaleType that ScaleTypeFactory put on its
 * hierarchy. Without a view or such a scale type nothing moves, and listeners are told at once.
 * While the image is not zoomed only vertical moves count, and each is reported to
 * verticalScrollListener.
 */
class ReactImageViewTransformer(
    private val view: ReactImageView?,
    private val verticalScrollListener: OnVerticalScrollListener
) : ViewTransformer {

    private var animator: ValueAnimator? = null

    private val scaleType: GestureScaleType?
        get() = view?.hierarchy?.actualImageScaleType as? GestureScaleType

    override fun getView(): View? = view

    override fun isAnimating(): Boolean = animator?.isRunning == true

    override fun isScaled(): Boolean = (scaleType?.scale ?: 1f) > 1f

    override fun onScroll(dx: Float, dy: Float): Boolean {
        val type = scaleType ?: return false
        if (isAnimating) return false
        // GestureDetector's distances point against the finger's move.
        if (isScaled) set(type, type.scale, type.dx - dx, type.dy - dy)
        else set(type, type.scale, type.dx, type.dy - dy)
        return true
    }

    override fun onFlingEnd(listener: AnimationListener) {
        // A fling that dismisses is already animating.
        if (!isAnimating) onScrollEnd(listener)
    }

    override fun onScrollEnd(listener: AnimationListener) {
        val type = scaleType
        if (type == null || isScaled) listener.onAnimationEnd()
        else animateTo(type, 1f, 0f, 0f) { listener.onAnimationEnd() }
    }

    override fun onScaleBegin(focusX: Float, focusY: Float) {
        animator?.cancel()
    }

    override fun onScaleChanged(scale: Float, focusX: Float, focusY: Float) {
        val type = scaleType ?: return
        // Zooms by scale about the focus, which stays in place.
        set(type, type.scale * scale, focusX + (type.dx - focusX) * scale, focusY + (type.dy - focusY) * scale)
    }

    override fun onScaleEnd(listener: AnimationListener) {
        if ((scaleType?.scale ?: 1f) < 1f) reset(listener) else listener.onAnimationEnd()
    }

    override fun zoom(listener: AnimationListener) {
        val type = scaleType ?: return listener.onAnimationEnd()
        // Doubles the size about the view's centre.
        val cx = view!!.width / 2f
        val cy = view.height / 2f
        animateTo(type, type.scale * ZOOM, cx + (type.dx - cx) * ZOOM, cy + (type.dy - cy) * ZOOM) { listener.onAnimationEnd() }
    }

    override fun reset(listener: AnimationListener) {
        val type = scaleType ?: return listener.onAnimationEnd()
        animateTo(type, 1f, 0f, 0f) { listener.onAnimationEnd() }
    }

    override fun dismiss(direction: ScrollDirection?, listener: OnDismissListener) {
        val type = scaleType ?: return listener.onDismiss()
        // Moves the image out past the view's top (UP) or bottom edge.
        val height = view!!.height.toFloat()
        animateTo(type, type.scale, type.dx, if (direction == ScrollDirection.UP) -height else height) { listener.onDismiss() }
    }

    private fun set(type: GestureScaleType, scale: Float, dx: Float, dy: Float) {
        val dyChanged = dy != type.dy
        type.scale = scale
        type.dx = dx
        type.dy = dy
        view!!.invalidate()
        if (dyChanged && scale <= 1f) verticalScrollListener.onVerticalScroll(dy)
    }

    private fun animateTo(type: GestureScaleType, scale: Float, dx: Float, dy: Float, onEnd: () -> Unit) {
        val fromScale = type.scale
        val fromDx = type.dx
        val fromDy = type.dy
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = view!!.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener {
                val f = it.animatedFraction
                set(type, fromScale + (scale - fromScale) * f, fromDx + (dx - fromDx) * f, fromDy + (dy - fromDy) * f)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            start()
        }
    }

    companion object {
        private const val ZOOM = 2f
    }
}
