/*
 * Keeps a forced right-to-left flag in a private preferences file. It reports whether the flag was
 * ever saved and its value, which is false when absent.
 */
package com.alrolio.nativecomponents.i18n

import android.content.Context

object WixI18n {

    private const val KEY_FORCE_RTL = "RTL"

    fun saveRTL(context: Context, rtl: Boolean) {
        context.getSharedPreferences("WixRTLModule", Context.MODE_PRIVATE).edit().putBoolean(KEY_FORCE_RTL, rtl).commit()
    }

    fun hasRTL(context: Context) = context.getSharedPreferences("WixRTLModule", Context.MODE_PRIVATE).contains(KEY_FORCE_RTL)

    fun isRTL(context: Context) = context.getSharedPreferences("WixRTLModule", Context.MODE_PRIVATE).getBoolean(KEY_FORCE_RTL, false)
}
