/*
 * Draws the spanned text as is and adds a dashed line below its baseline, across the text's
 * measured width. Stroke width, dash length and offset are fixed dp values; the private paint
 * draws only the line, while the paint passed in by the layout measures and draws the text.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

import com.fenvevo.designlib.circuitui.utils.ViewUtils

internal class DottedLineSpan(
        context: Context,
        private val spannedText: String,
        @ColorInt color: Int) : ReplacementSpan() {

    private val mStrokeWidth = ViewUtils.dpToPx(context.resources, 2)
    private val mDashPathEffect = ViewUtils.dpToPx(context.resources, 4)
    private val offsetY = ViewUtils.dpToPx(context.resources, 8)

    private val path = Path()
    private val paint: Paint
    private var spanLength: Float = 0f
    private var isLengthCached: Boolean = false

    init {
        paint = Paint().apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth
            // Equal on and off intervals give dashes and gaps of the same length, starting at
            // phase 0.
            pathEffect = DashPathEffect(floatArrayOf(mDashPathEffect, mDashPathEffect), 0f)
        }
    }

    /**
     * Reports the plain text width and leaves fm untouched, so the span keeps the line height of
     * ordinary text.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(text, start, end, x, y.toFloat(), paint)

        // The width is measured on the first draw only and reused by every later draw of this span
        // instance.
        if (!isLengthCached) {
            spanLength = paint.measureText(text, start, end)
            isLengthCached = true
        }

        path.run {
            reset()
            moveTo(x, y + offsetY)
            lineTo(x + spanLength, y.toFloat() + offsetY)
        }
        canvas.drawPath(path, this.paint)
    }
}
