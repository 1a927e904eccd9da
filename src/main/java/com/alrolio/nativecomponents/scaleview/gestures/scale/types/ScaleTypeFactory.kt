package com.alrolio.nativecomponents.scaleview.gestures.scale.types

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ScalingUtils

object ScaleTypeFactory {

    /**
     * The zoomable counterpart of scaleType: it places the image as scaleType does, then applies
     * the gestures' zoom and offset.
     */
    fun create(scaleType: ScalingUtils.ScaleType): ScalingUtils.ScaleType = GestureScaleType(scaleType)
}

/**
 * The transform of scaleType, then a zoom by scale about the origin, then a shift by (dx, dy), in
 * the view's pixels. Its state changes with them, so Fresco applies a change on the next draw.
 */
class GestureScaleType(private val scaleType: ScalingUtils.ScaleType) :
    ScalingUtils.ScaleType, ScalingUtils.StatefulScaleType {

    var scale: Float = 1f
    var dx: Float = 0f
    var dy: Float = 0f

    override fun getTransform(outTransform: Matrix, parentBounds: Rect, childWidth: Int, childHeight: Int,
                              focusX: Float, focusY: Float): Matrix {
        scaleType.getTransform(outTransform, parentBounds, childWidth, childHeight, focusX, focusY)
        outTransform.postScale(scale, scale)
        outTransform.postTranslate(dx, dy)
        return outTransform
    }

    override fun getState(): Any = listOf(scale, dx, dy)
}
