/*
 * Fades a view's background from startColor to transparent as an image is dragged vertically. The
 * drag distance for a full fade is set from the view's height once it is about to draw, and each
 * update stores the blend in currentColor before applying it.
 */
package com.alrolio.nativecomponents.scaleview

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View

import com.alrolio.utilities.ViewUtils

import kotlin.math.absoluteValue
import kotlin.math.min

class BackgroundColorAnimator(
    private val view: View,
    private val startColor: Int
) {

    var currentColor: Int = 0
        private set

    private val evaluator: ArgbEvaluator = ArgbEvaluator()

    private var endScrollY: Float = 0f

    init {
        getColorEvaluatorEndValue(view)
    }

    private fun getColorEvaluatorEndValue(view: View) {
        ViewUtils.runOnPreDraw(view) { endScrollY = view.height * THRESHOLD * 0.5f }
    }

    fun onImageDyChanged(dyImage: Float) {
        // With a height of 800, endScrollY is 400, so a dyImage of -200 gives fraction 0.5, and
        // anything beyond 400 is clamped to 1.
        val schrinkFactor = dyImage.absoluteValue / endScrollY
        setFraction(min(1f, schrinkFactor))
    }

    fun setFraction(fraction: Float) {
        currentColor = evaluator.evaluate(fraction, startColor, Color.TRANSPARENT) as Int
        view.setBackgroundColor(currentColor)
    }

    companion object {
        private const val THRESHOLD: Float = 1f
    }
}
