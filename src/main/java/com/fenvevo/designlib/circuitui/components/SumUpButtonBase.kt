/*
 * Abstract base for design-library buttons built on MaterialButton. The constructor sets the text
 * style, the width limits and the press animation. size chooses the padding and corner radius, and
 * onMeasure reads from it an exact height taken from a theme attribute. Subclasses supply
 * textColorRes, which tints the icon on every measure. Plain text is capitalised, icon gravity is
 * limited by size and by extra-options mode, and pressing shifts the top inset.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.button.MaterialButton
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.capitalizeFirstLetter
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.utils.ViewUtils

abstract class SumUpButtonBase(
    context: Context,
    attrs: AttributeSet?,
) : MaterialButton(
    context,
    attrs,
) {

    @get:ColorRes
    abstract val textColorRes: Int
    private val topInsetPressedMargin: Int
    private var isWithExtraOptions = false
    /**
     * Assigning size applies the padding and corner radius from the enum. The initial GIGA value
     * is set without running the setter, so those dimensions take effect only once size is
     * assigned.
     */
    open var size: ButtonSize = ButtonSize.GIGA
        set(value) {
            field = value
            setPadding(context.getDimensionAsInt(value.margin))
            setButtonCornerRadius(context.getDimensionAsInt(value.cornerRadius))
        }

    init {
        topInsetPressedMargin =
            context.getDimensionAsInt(R.dimen.button_pressed_top_inset_spacing)
        isAllCaps = false
        isClickable = true
        isFocusable = true
        maxLines = 1

        if (text.length > 20) {
            Log.e("Button text cannot exceed 20 characters")
        }

        // The theme dimension is read in pixels and converted, because textSize expects sp.
        textSize = ViewUtils.pxToSp(
            resources,
            ViewUtils.obtainDimenAttributeValueInPx(
                context,
                R.attr.sumupButtonTextSize,
            ),
        )
        typeface = Typeface.DEFAULT_BOLD
        maxWidth = ViewUtils.obtainDimenAttributeValueInPx(
            context,
            R.attr.sumupButtonMaxWidth,
        ).toInt()
        setButtonMinWidth(context.getDimensionAsInt(R.dimen.button_min_width))
        stateListAnimator = null
        gravity = Gravity.CENTER
    }

    fun setWithExtraOptions(isWithExtraOptions: Boolean) {
        this.isWithExtraOptions = isWithExtraOptions

        // Passing false does not remove a chevron that is already shown; it only changes what
        // updateIconColor does on later measures.
        if (isWithExtraOptions) {
            updateExtraOptionIcon()
        }
    }

    override fun setText(
        text: CharSequence?,
        type: TextView.BufferType?,
    ) {
        if (text is Spanned) {
            super.setText(text, type)
        } else {
            super.setText(text.capitalizeFirstLetter() as CharSequence, type)
        }
    }

    override fun onMeasure(
        widthSpec: Int,
        heightSpec: Int,
    ) {
        var heightMeasureSpec = heightSpec

        // The parent's height constraint is ignored. Each size maps to a theme height that is
        // forced as an EXACTLY spec.
        val attr = when (size) {
            ButtonSize.GIGA -> R.attr.sumupButtonHeightGiga
            ButtonSize.KILO -> R.attr.sumupButtonHeightKilo
        }

        val heightValue = ViewUtils.obtainDimenAttributeValueInPx(
            context,
            attr,
        ).toInt()

        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightValue, View.MeasureSpec.EXACTLY)

        super.onMeasure(
            widthSpec,
            heightMeasureSpec,
        )

        // Runs on every measure. In extra-options mode it resets the chevron and requests end
        // gravity. That request goes through setIconGravity, so a KILO button logs an error on
        // each measure.
        updateIconConfiguration(textColorRes)
    }

    override fun setIconGravity(gravity: Int) {
        if (size == ButtonSize.KILO) {
            Log.e("Cannot use icon for buttons with Kilo size")
            return
        }

        // End-side gravities are accepted only in extra-options mode; start and top gravities pass
        // through.
        if ((gravity == MaterialButton.ICON_GRAVITY_END || gravity == MaterialButton.ICON_GRAVITY_TEXT_END) &&
            !isWithExtraOptions
        ) {
            Log.e("Cannot use an icon at the right of a button. If you want to show a chevron for more options use the `sumupButtonWithExtraOptions` attribute.")
        } else {
            super.setIconGravity(gravity)
        }
    }

    override fun setPressed(pressed: Boolean) {
        // Checking isPressed first makes repeated calls no-ops. The inset grows from 0 to the
        // pressed margin once and drops back to 0 on release.
        if (pressed && !isPressed) {
            insetTop += topInsetPressedMargin
        } else if (!pressed && isPressed) {
            insetTop -= topInsetPressedMargin
        }
        super.setPressed(pressed)
    }

    protected fun setPadding(value: Int) {
        // Remove vertical padding
        setPadding(value, 0, value, 0)
    }

    fun setButtonSize(buttonSize: ButtonSize) {
        size = buttonSize
    }

    protected fun setButtonMinWidth(minWidth: Int) {
        setMinWidth(minWidth)
        setMinimumWidth(minWidth)
    }

    @Suppress("SameParameterValue")
    protected fun updateTextColor(@ColorRes colorRes: Int) {
        setTextColor(
            AppCompatResources.getColorStateList(
                context,
                colorRes,
            ),
        )
    }

    protected fun updateIconConfiguration(@ColorRes colorRes: Int) {
        setIconPadding(context.getDimensionAsInt(R.dimen.button_icon_text_margin_giga))
        updateIconColor(colorRes)
    }

    @Suppress("SameParameterValue")
    protected fun updateIconColor(@ColorRes colorRes: Int) {
        if (isWithExtraOptions) {
            updateExtraOptionIcon()
        } else {
            iconTint = AppCompatResources.getColorStateList(context, colorRes)
        }
    }

    protected fun updateBackground(@DrawableRes drawableRes: Int) {
        background = ViewUtils.getDrawable(context, drawableRes)
    }

    private fun updateExtraOptionIcon() {
        icon = ViewUtils.getDrawable(context, R.drawable.sumup_ic_chevron_down_24)
        iconTint = AppCompatResources.getColorStateList(context, textColorRes)
        iconGravity = MaterialButton.ICON_GRAVITY_END
    }

    private fun setButtonCornerRadius(cornerRadiusPx: Int) {
        cornerRadius = cornerRadiusPx
    }

    /**
     * Each size pairs a padding resource with a corner radius resource. Its height is chosen in
     * onMeasure, so adding a new constant also needs a branch there.
     */
    enum class ButtonSize(
        @DimenRes val margin: Int,
        @DimenRes val cornerRadius: Int,
    ) {
        GIGA(
            margin = R.dimen.button_margin_giga,
            cornerRadius = R.dimen.circuit_ui_button_corner_radius,
        ),
        KILO(
            margin = R.dimen.button_margin_kilo,
            cornerRadius = R.dimen.circuit_ui_button_corner_radius_kilo,
        ),
    }

    companion object
}
