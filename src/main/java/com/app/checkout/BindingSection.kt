package com.app.checkout

import androidx.viewbinding.ViewBinding

/**
 * Where the payment screen puts its tap target on a given device: a vertical offset, a horizontal bias and a margin.
 */
sealed class BindingSection<T : ViewBinding>(val offset: Float, val bias: Float, val margin: Int) {
    class SecondarySection : BindingSection<ViewBinding>(0.5F, 0.5F, 0)

    class OffsetSection(offset: Float, bias: Float = 0.5F, margin: Int = 0) : BindingSection<ViewBinding>(offset, bias, margin)

    class ScaledSection(scale: Float) : BindingSection<ViewBinding>(scale, 0.5F, 0)

    class StretchSection(offset: Float = 0.5F, bias: Float = 0.5F, margin: Int = 0) : BindingSection<ViewBinding>(offset, bias, margin)

    class InsetSection(offset: Float = 0.5F, bias: Float = 0.5F, margin: Int = 0) : BindingSection<ViewBinding>(offset, bias, margin)
}
