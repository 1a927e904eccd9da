/*
 * Reads a dimension resource in pixels, truncating any fraction toward zero.
 */
package com.fenvevo.designlib.circuitui.extensions

import android.content.Context

fun Context.getDimensionAsInt(resId: Int) = resources.getDimension(resId).toInt()
