package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.util.TypedValue

import androidx.annotation.AttrRes

object ThemeUtils {

    /**
     * The colour that the context's theme gives [attr]; 0 when the theme doesn't define it.
     */
    fun getColorFromThemeAttribute(@AttrRes attr: Int, context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }
}
