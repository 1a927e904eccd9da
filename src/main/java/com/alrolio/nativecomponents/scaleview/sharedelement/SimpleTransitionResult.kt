package com.alrolio.nativecomponents.scaleview.sharedelement

/**
 * For a task whose outcome nobody waits for: the end and the error are both ignored.
 */
class SimpleTransitionResult : SharedElementDelegate.TransitionListener {
  override fun onShowTransitionEnd() {}

  override fun onError() {}
}
