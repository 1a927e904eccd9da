package com.alrolio.utilities

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

object ViewUtils {

    /**
     * Runs the task once, just before the view's next draw (after its layout), then stops
     * listening.
     */
    fun runOnPreDraw(view: View, task: () -> Unit) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                task()
                return true
            }
        })
    }

    /**
     * The first descendant of parent (depth first) that is a clazz, or null.
     */
    fun <T : View> findChildByClass(parent: ViewGroup, clazz: Class<T>): T? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (clazz.isInstance(child)) return clazz.cast(child)
            if (child is ViewGroup) findChildByClass(child, clazz)?.let { return it }
        }
        return null
    }

    fun getLocationOnScreen(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }
}
