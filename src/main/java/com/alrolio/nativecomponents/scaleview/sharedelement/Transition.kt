/*
 * Animates a target image from the on-screen position, size and scale type of a source image into
 * its own layout. The constructor records the target's scale type and both screen locations. start
 * then plays a 1 ms animator that holds the target's alpha at 0, followed by parallel matrix,
 * clip-bounds and translation animators. When that set starts it hides the source image and shows
 * the target. When it ends it restores the source alpha and the target's scale type and notifies
 * the listener.
 */
package com.alrolio.nativecomponents.scaleview.sharedelement

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ObjectAnimator.ofFloat
import android.animation.ObjectAnimator.ofInt
import android.animation.ObjectAnimator.ofObject
import android.graphics.Point
import android.graphics.Rect
import android.util.Property
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.facebook.drawee.drawable.ScalingUtils.InterpolatingScaleType
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.react.views.image.ReactImageView
import com.alrolio.nativecomponents.scaleview.ScaleView
import com.alrolio.utilities.ViewUtils

class Transition(
  private val parent: ScaleView,
  private val from: ReactImageView,
  private val to: ReactImageView
) {

  /**
   * This is captured before createImageMatrixAnimator swaps in the interpolating type, so
   * onAnimationEnd can put it back.
   */
  private val original = (to.hierarchy as GenericDraweeHierarchy?)?.actualImageScaleType
  /**
   * Both locations are read once, at construction, so later layout moves are not reflected in the
   * translation.
   */
  private val fromLoc: Point = ViewUtils.getLocationOnScreen(from)
  private val toLoc: Point = ViewUtils.getLocationOnScreen(to)
  private val animator = AnimatorSet()

  fun start(listener: SharedElementDelegate.TransitionListener) {
    animator.playSequentially(hackToPreventImageFlicker(), createImageAnimators(listener))
    animator.start()
  }

  fun cancel(onTransitionCancelled: Runnable) {
    // A finished or never-started animator is left alone and the callback is skipped.
    if (animator.isRunning) {
      animator.cancel()
      onTransitionCancelled.run()
    }
  }

  private fun createImageAnimators(listener: SharedElementDelegate.TransitionListener): AnimatorSet {
    return AnimatorSet().apply {
      playTogether(createImageMatrixAnimator(),
        createImageClipBoundsAnimator(),
        createTranslationAnimator(to, View.TRANSLATION_X),
        createTranslationAnimator(to, View.TRANSLATION_Y))
      // Set on the whole set, so every child animator eases the same way over the platform's long
      // animation time.
      interpolator = FastOutSlowInInterpolator()
      duration = to.context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
          // For the length of the move only the target's image is drawn, so it appears to leave
          // the source.
          from.setImageAlpha(0)
          to.setImageAlpha(255)
        }

        override fun onAnimationEnd(animation: Animator) {
          from.setImageAlpha(255)
          (to.hierarchy as GenericDraweeHierarchy).actualImageScaleType = original
          listener.onShowTransitionEnd()
        }
      })
    }
  }

  // Keeps the target image hidden for a moment before the actual transition animators run.
  private fun hackToPreventImageFlicker(): ObjectAnimator {
    // The "imageAlpha" name resolves to setImageAlpha by reflection, and animating 0 to 0 keeps
    // the target invisible for the first millisecond.
    return ofInt(
      to,
      "imageAlpha",
      0, 0).setDuration(1)
  }

  private fun createImageClipBoundsAnimator(): Animator {
    // Both rects sit at 0,0. For a 100x100 source and a 300x200 target, the clip grows from
    // Rect(0,0,100,100) to Rect(0,0,300,200).
    return ofObject(to,
      "clipBounds",
      ClipBoundsEvaluator(),
      bounds(from),
      bounds(to))
  }

  private fun createTranslationAnimator(view: ReactImageView,
                                        property: Property<View, Float>): ObjectAnimator {
    return ofFloat(view, property,
      calculateStartValue(property), 0f)
  }

  private fun calculateStartValue(property: Property<View, Float>): Float {
    // With fromLoc (40,500) and toLoc (0,100), X starts at 40 and Y at 400, and both animate to 0,
    // so the target starts drawn over the source.
    return (if (property === View.TRANSLATION_X) fromLoc.x - toLoc.x else fromLoc.y - toLoc.y).toFloat()
  }

  private fun createImageMatrixAnimator(): ObjectAnimator {
    // Both images must already have a scale type, or the !! throws.
    val fromScaleType = (from.hierarchy as GenericDraweeHierarchy).actualImageScaleType!!
    val toScaleType = (to.hierarchy as GenericDraweeHierarchy).actualImageScaleType!!
    val interpolatingScaleType = InterpolatingScaleType(fromScaleType, toScaleType, bounds(from), bounds(to))
    (to.hierarchy as GenericDraweeHierarchy).actualImageScaleType = interpolatingScaleType
    // Animating the parent's matrixTransform from 0 to 1 drives the progress of the interpolating
    // scale type. ScaleView must expose a float setter under that name.
    return ofFloat(parent, "matrixTransform", 0f, 1f)
  }

  private fun bounds(view: ReactImageView): Rect {
    return Rect(0, 0, view.width, view.height)
  }

}
