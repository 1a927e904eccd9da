/*
 * Wraps a char sequence, with its first letter capitalized, in a SpannableString and can mark a
 * range of it with a themed dashed underline.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.AttrRes

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.capitalizeFirstLetter
import com.fenvevo.designlib.circuitui.utils.ThemeUtils

internal fun CharSequence.toDottedUnderlineTextSpan(
        context: Context,
        start: Int = 0,
        end: Int = this.length,
        underline: Boolean = true,
        @AttrRes borderColorAttr: Int = R.attr.circuitUi_tokens_border_Normal): SpannableString {
    val capitalizedText = this.capitalizeFirstLetter()
    return SpannableString(capitalizedText).apply {
        // Empty text or underline false returns the plain capitalized string; start and end index
        // into the capitalized text.
        if (capitalizedText.isNotEmpty() && underline) {
            setSpan(DottedLineSpan(context, capitalizedText, ThemeUtils.getColorFromThemeAttribute(borderColorAttr, context)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
