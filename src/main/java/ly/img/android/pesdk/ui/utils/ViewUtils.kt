/*
 * Helpers for a view's on-screen geometry and for walking view trees. pos is one scratch array
 * that both screen-position methods overwrite on each call.
 */
package ly.img.android.pesdk.ui.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.backend.model.chunk.RectRecycler

object ViewUtils {
    private val pos = IntArray(2)

    @JvmStatic
    fun obtainScreenVisibleDisplayFrame(view: View): Rect {
        view.getLocationOnScreen(pos)
        // Clips the view's screen rectangle to the window's visible display frame, leaving it
        // unchanged if the two do not overlap. The temporary frame goes straight back to
        // RectRecycler.
        return RectRecycler.obtain(pos[0], pos[1], pos[0] + view.width, pos[1] + view.height).apply {
            val visibleFrame = RectRecycler.obtain().also { view.getWindowVisibleDisplayFrame(it) }
            intersect(visibleFrame)
            RectRecycler.recycle(visibleFrame)
        }
    }

    /**
     * Example: a view at screen y 300 with translationY 50 gives 250. A null view gives 0.
     */
    @JvmStatic
    fun getOriginScreenViewY(view: View?): Float {
        return view?.let {
            view.getLocationOnScreen(pos)
            pos[1] - view.translationY
        } ?: 0f
    }

    /**
     * Visits each child before that child's own children. The recursive call leaves deep at its
     * default of true.
     */
    fun View.eachChild(deep: Boolean = true, block: View.() -> Unit) {
        if (this is ViewGroup && childCount > 0) {
            val count = childCount
            var i = 0
            while (i < count) {
                val it: View = getChildAt(i)
                block.invoke(it)
                if (deep) {
                    it.eachChild(block = block)
                }
                i++
            }
        }
    }

    fun View.findViewByIdInParent(id: Int): View? {
        // Searches the parent's whole subtree, siblings included, and then climbs one parent at a
        // time until the id is found or the parent is not a View.
        val parent = parent as? View ?: return null
        val findViewById = parent.findViewById<View>(id)
        return if (findViewById == null) {
            if (parent !== this) {
                parent.findViewByIdInParent(id)
            } else {
                null
            }
        } else {
            findViewById
        }
    }
}
