/*
 * Shows one selectable row with a title, an optional description, a divider and a radio button,
 * all inflated from a layout into this ConstraintLayout. Tapping the row, or the description once
 * set, calls setChecked(true), which tints the background from a theme attribute and checks the
 * radio button. Clicks never uncheck the row; callers pass false to clear it.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpRadioButtonItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Lookups run on first access, after init has inflated the layout; NONE adds no locking, so
     * these must be read from one thread.
     */
    private val titleView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.item_title) }
    private val descriptionView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.item_description) }
    val radioButtonView by lazy(LazyThreadSafetyMode.NONE) { findViewById<RadioButton>(R.id.radio_button) }
    private val divider by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.divider) }

    init {
        // Passing this view as the parent attaches the inflated children directly to it.
        inflate(context, R.layout.sumup_radio_button_list_item, this)

        isClickable = true
        isFocusable = true
        setOnClickListener { setChecked(true) }

        // avoid default padding
        setPadding(0, 0, 0, 0)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
        setOnClickListener { setChecked(true) }
    }

    fun setDescription(description: CharSequence?) {
        // Both null and empty text hide the description.
        if (description.isNullOrEmpty()) {
            descriptionView.gone()
        } else {
            descriptionView.visible()
            descriptionView.text = description
            descriptionView.setOnClickListener { setChecked(true) }
        }
    }

    fun setChecked(checked: Boolean) {
        val backgroundColorAttr = if (checked) {
            R.attr.circuitUi_tokens_background_Accent
        } else {
            R.attr.circuitUi_tokens_background_Transparent
        }
        // The color is resolved from the current context's theme on each call.
        setBackgroundColor(ViewUtils.getColorFromAttr(context, backgroundColorAttr))
        radioButtonView.isChecked = checked
    }
}
