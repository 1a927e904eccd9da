package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DottedLineSpanTest {
    @Test
    fun underlineIsDrawnOnceBelowTheCurrentBaselineOverTheWholeText() {
        val context = RuntimeEnvironment.getApplication()
        val density = context.resources.displayMetrics.density
        val span = DottedLineSpan(context, "Total", 0xFF0000FF.toInt())
        val text = "Total due"
        val paint = Paint().apply { textSize = 20f }
        assertEquals(paint.measureText(text, 0, 5).toInt(), span.getSize(paint, text, 0, 5, null))
        val lines = mutableListOf<RectF>()
        val canvas = object : Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, p: Paint) {
                lines += RectF().also { path.computeBounds(it, true) }
            }
        }
        span.draw(canvas, text, 0, 5, 10f, 0, 30, 40, paint)
        // Laid out again lower down: only the new line is drawn
        span.draw(canvas, text, 0, 5, 10f, 50, 80, 90, paint)
        assertEquals(80 + 8 * density, lines[1].top, 0.01f)
        assertEquals(lines[1].top, lines[1].bottom, 0.01f)
        assertEquals(10 + paint.measureText("Total"), lines[1].right, 0.01f)
    }
}
