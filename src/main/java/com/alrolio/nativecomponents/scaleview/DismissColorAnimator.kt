/*
 * Blends a view's background from a stored start color to transparent by a factor supplied by the
 * caller. setStartValues should come before setValue, since the start color is otherwise 0.
 * endScrollY becomes half the view height once the view is about to draw.
 */
package com.alrolio.nativecomponents.scaleview

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View

import com.alrolio.utilities.ViewUtils

class DismissColorAnimator(private val view: View) {

    private val evaluator: ArgbEvaluator = ArgbEvaluator()

    internal var endScrollY: Float = 0f

    private var dy: Float = 0f

    private var startColor: Int = 0

    init {
        getColorEvaluatorEndValue(view)
    }

    private fun getColorEvaluatorEndValue(view: View) {
        ViewUtils.runOnPreDraw(view) {
            endScrollY = view.height * 0.5f
        }
    }

    fun setStartValues(dy: Float, startColor: Int) {
        this.dy = dy
        this.startColor = startColor
    }

    fun setValue(factor: Float) {
        val newColor = evaluator.evaluate(factor, startColor, Color.TRANSPARENT) as Int
        view.setBackgroundColor(newColor)
    }

}
