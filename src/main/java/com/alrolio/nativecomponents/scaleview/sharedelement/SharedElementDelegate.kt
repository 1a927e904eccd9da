/*
 * Runs a shared-element transition from a source image, found by its React tag, into a target
 * ReactImageView, or reports an error through the listener. Callers set the source tag with
 * setFromImageTag before calling show. show resolves that tag through ReactViewHelper, then builds
 * and starts a Transition and keeps it in a field. onDetachedFromWindow uses that field to cancel
 * a running transition and make the source image visible again.
 */
package com.alrolio.nativecomponents.scaleview.sharedelement

import android.view.View
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.views.image.ReactImageView
import com.alrolio.nativecomponents.scaleview.ReactViewHelper
import com.alrolio.nativecomponents.scaleview.ScaleView
import com.alrolio.nativecomponents.scaleview.Task

class SharedElementDelegate(
  private val uiManagerModule: UIManagerModule
) {

  private lateinit var transition: Transition

  /**
   * Starts at 0, which already passes the >= 0 check, so show tries the lookup even if no tag was
   * ever set.
   */
  private var fromImageTag: Int = 0

  fun setFromImageTag(fromImageTag: Int) {
    this.fromImageTag = fromImageTag
  }

  fun onDetachedFromWindow(fromImageTag: Int) {
    // The transition is only assigned once the tag lookup in showWithTransition runs, so without
    // this check a detach before that would throw on the lateinit field.
    if (::transition.isInitialized)
      // Transition.cancel runs this callback only while its animator is running, so the source
      // image is restored only when an animation was cut short.
      transition.cancel(Runnable {
        ReactViewHelper(uiManagerModule).performOnView(fromImageTag,
          SimpleTransitionResult(),
          ReactImageView::class.java,
          object : Task<ReactImageView>() {
            override fun run(fromImage: ReactImageView) {
              fromImage.visibility = View.VISIBLE
            }
          })
      })
  }

  fun show(image: ReactImageView, listener: TransitionListener) {
    if (canShowWithSharedElementTransition()) {
      showWithTransition(image, listener)
    } else {
      listener.onError()
    }
  }

  /**
   * A negative tag sends show straight to listener.onError without any view lookup.
   */
  private fun canShowWithSharedElementTransition() = fromImageTag >= 0

  private fun showWithTransition(toImage: ReactImageView, listener: TransitionListener) {
    ReactViewHelper(uiManagerModule).performOnView(fromImageTag,
      listener,
      ReactImageView::class.java,
      object : Task<ReactImageView>() {
        override fun run(fromImage: ReactImageView) {
          // The target must be a direct child of a ScaleView, otherwise this cast throws.
          transition = Transition(toImage.parent as ScaleView, fromImage, toImage)
          transition.start(listener)
        }
      })
  }

  interface TransitionListener {
    fun onShowTransitionEnd()
    fun onError()
  }

}
