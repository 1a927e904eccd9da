/*
 * Declares the state that a zoomable scale type must expose on top of Fresco's AbstractScaleType:
 * current and previous scale, focus, translation, last scroll deltas and alignment flags.
 * setScale, translate and the onScaleBegin/onScaleEnd pair change that state, and paired prev
 * getters sit beside the current ones. It can also hand out related scale types for initial,
 * aligned and zoomed states.
 */
package com.alrolio.nativecomponents.scaleview.gestures.scale.types;

import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;
import com.alrolio.nativecomponents.scaleview.utils.ScrollDirection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SaneScaleType extends ScalingUtils.AbstractScaleType {
    public abstract void reset();

    public abstract boolean isScrollingDown();

    public abstract boolean isScrollingRight();

    public abstract float getLastScrollDx();

    public abstract void setScale(float scale);

    /**
     * This overload takes a focus point alongside the scale; the one-argument form takes the scale
     * alone.
     */
    public abstract void setScale(float scale, float focusX, float focusY);

    public abstract void translate(float dx, float dy);

    public abstract void onScaleBegin(float focusX, float focusY);

    public abstract void onScaleEnd();

    public abstract void setScaleFactor(float scaleFactor);

    public abstract float getScaleFactor();

    public abstract float getPreviousScaleFactor();

    public abstract boolean isScaling();

    public abstract float getPrevFx();

    public abstract float getPrevFy();

    public abstract float getScrollX();

    public abstract float getScrollY();

    public abstract float getScale();

    public abstract float getFocusX();

    public abstract float getFocusY();

    public abstract int getChildWidth();

    public abstract int getChildHeight();

    public abstract boolean isTranslating();

    public abstract void align();

    /**
     * May return null, so callers must check before reading bounds.
     */
    @Nullable
    public abstract Rect getParentRect();

    public abstract boolean isNotAligned();

    public abstract float getPrevScale();

    public abstract float getPrevDx();

    public abstract float getPrevDy();

    public abstract float getInitialScale();

    /**
     * The initial, aligned and zoomed scale type getters below may each return null.
     */
    @Nullable
    public abstract SaneScaleType getInitialScaleType();

    @Nullable
    public abstract SaneScaleType getAlignedScaleType();

    @Nullable
    public abstract SaneScaleType getZoomedScaleType();

    public abstract float getPrevScaleFocusX();

    public abstract float getPrevScaleFocusY();

    public abstract float getLastScrollDy();

    public abstract boolean isScaled();

    public abstract boolean isScaledDown();

    /**
     * Accepts a null direction but is declared to return a non-null scale type, so the result can
     * be used without a check.
     */
    @NotNull
    public abstract SaneScaleType setDismissing(@Nullable ScrollDirection scrollDirection);
}
