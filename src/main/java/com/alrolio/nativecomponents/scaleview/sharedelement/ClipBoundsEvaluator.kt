package com.alrolio.nativecomponents.scaleview.sharedelement

import android.animation.TypeEvaluator
import android.graphics.Rect

/**
 * Moves each edge of the clip bounds linearly from start to end.
 */
class ClipBoundsEvaluator : TypeEvaluator<Rect> {
  override fun evaluate(fraction: Float, startValue: Rect, endValue: Rect): Rect {
    return Rect(
      interpolate(fraction, startValue.left, endValue.left),
      interpolate(fraction, startValue.top, endValue.top),
      interpolate(fraction, startValue.right, endValue.right),
      interpolate(fraction, startValue.bottom, endValue.bottom))
  }

  private fun interpolate(fraction: Float, start: Int, end: Int): Int =
    start + ((end - start) * fraction).toInt()
}
