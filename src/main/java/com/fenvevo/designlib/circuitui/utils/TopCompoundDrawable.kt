package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.fenvevo.designlib.circuitui.utils.ViewUtils.dpToPx

/**
 * A [BitmapDrawable] that draws the wrapped [drawable] moved up from the vertical center
 * of the canvas, offset by [topPadding] dp.
 */
internal class TopCompoundDrawable(
    private val drawable: Drawable,
    private val context: Context,
    private val topPadding: Int
) : BitmapDrawable() {

    /**
     * Layout measures the wrapped drawable, not this empty bitmap drawable.
     */
    override fun getIntrinsicWidth() = drawable.intrinsicWidth
    override fun getIntrinsicHeight() = drawable.intrinsicHeight

    override fun draw(canvas: Canvas) {
        // With canvas height 100, drawable height 24 and 4dp at density 2 the shift is -50 + 12 +
        // 8 = -30 px.
        val yCenter = canvas.height / 2
        val yCenterDrawable = drawable.intrinsicHeight / 2
        val topPaddingInPx = dpToPx(context.resources, topPadding)
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save()
        canvas.translate(0f, -yCenter + yCenterDrawable + topPaddingInPx)

        drawable.draw(canvas)
        canvas.restore()
    }
}
