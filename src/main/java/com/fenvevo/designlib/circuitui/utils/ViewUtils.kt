/*
 * Holds stateless helpers for converting units with display metrics, loading and tinting
 * drawables, and reading theme attributes. Each takes the Context or Resources to use, so the
 * caller picks the configuration and theme.
 */
package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

object ViewUtils {

/**
 * Divides by the scaled density, so 30 px at a scale of 1.5 gives 20 sp.
 */
fun pxToSp(resources: Resources, px: Float): Float {
    return px / scaledDensity(resources)
}

@Suppress("MagicNumber")
private fun scaledDensity(resources: Resources): Float {
    val sizeDependentDensity = resources.displayMetrics.scaledDensity

    // Falls back to 1 when the scaled density is reported as 0
    return if (sizeDependentDensity == 0f)
        1f
    else
        sizeDependentDensity
}

/**
 * Multiplies by density without rounding, so 8 dp at a density of 2.75 gives 22 px.
 */
fun dpToPx(resources: Resources, dp: Int): Float {
    return dp * resources.displayMetrics.density
}

fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable {
    // Throws IllegalStateException when the resource can't be resolved, and wraps the result so
    // DrawableCompat tint calls apply to it.
    val drawable = checkNotNull(AppCompatResources.getDrawable(context, resId)) {
        "Unable to resolve drawable"
    }
    return DrawableCompat.wrap(drawable)
}

fun getDrawableWithColorStateList(context: Context, drawable: Drawable?, @ColorRes colorResId: Int): Drawable? {
    drawable ?: return null
    return applyColorStateListOnDrawable(context, drawable, colorResId)
}

fun applyColorStateListOnDrawable(context: Context, drawable: Drawable, @ColorRes colorResId: Int): Drawable {
    // mutate() keeps the tint from reaching other drawables that share the same constant state.
    val drawableCopy = DrawableCompat.wrap(drawable).mutate()
    val colorStateList = AppCompatResources.getColorStateList(context, colorResId)

    DrawableCompat.setTintList(drawableCopy, colorStateList)
    return drawableCopy
}

fun getColorFromAttr(context: Context, @AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references, so data holds the final value, such as a packed colour.
    context.theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

fun obtainDimenAttributeValueInPx(context: Context, @AttrRes attrRes: Int): Float {
    val attrs = context.obtainStyledAttributes(intArrayOf(attrRes))
    try {
        // Gives -1 when the attribute is absent, and the finally block recycles the array even if
        // the read throws.
        return attrs.getDimension(0, -1f)
    } finally {
        attrs.recycle()
    }
}
}
