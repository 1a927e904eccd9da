package com.alrolio.nativecomponents.scaleview

import android.content.Context
import android.widget.FrameLayout
import com.alrolio.utilities.ViewUtils
import com.facebook.drawee.drawable.ScalingUtils.InterpolatingScaleType
import com.facebook.react.views.image.ReactImageView

/**
 * The parent of the zoomable ReactImageView.
 */
class ScaleView(context: Context) : FrameLayout(context) {

    /**
     * Moves the image's interpolating scale type (set by the shared-element Transition) to value,
     * from 0 (the source image's transform) to 1 (the target's). Other scale types are left alone.
     */
    fun setMatrixTransform(value: Float) {
        val image = ViewUtils.findChildByClass(this, ReactImageView::class.java) ?: return
        val scaleType = image.hierarchy.actualImageScaleType as? InterpolatingScaleType ?: return
        scaleType.value = value
        image.invalidate()
    }
}
