package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.SumUpButtonTypeKt

/**
 * The Circuit UI button. Its type (sumupButtonType) gives the text colour and background, its size
 * (sumupButtonSize) the height, padding and corners; sumupButtonWithExtraOptions adds the chevron.
 */
class SumUpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SumUpButtonBase(context, attrs) {

    var type: SumUpButtonType = SumUpButtonType.PRIMARY
        set(value) {
            field = value
            updateTextColor(value.textColorRes)
            updateBackground(value.backgroundDrawableRes)
            // The type's own background replaces the theme's tinted one.
            backgroundTintList = null
        }

    override val textColorRes: Int
        get() = type.textColorRes

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SumUpButton).apply {
            type = SumUpButtonTypeKt.getButtonTypeFromIndex(getInt(R.styleable.SumUpButton_sumupButtonType, 0))
            size = ButtonSize.values()[getInt(R.styleable.SumUpButton_sumupButtonSize, 0)]
            setWithExtraOptions(getBoolean(R.styleable.SumUpButton_sumupButtonWithExtraOptions, false))
            recycle()
        }
    }
}
