package wix.com.mediamanager.commons.extensions

import android.content.Context

/**
 * dp to whole pixels for the current display density, e.g. 26 at density 2.75 gives 71.
 * */
fun Context.dip(int: Int): Int = (int * resources.displayMetrics.density).toInt()

fun Context.dip(float: Float): Int = (float * resources.displayMetrics.density).toInt()
