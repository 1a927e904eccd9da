/*
 * Contract for applying scroll, fling, scale, zoom, reset and dismiss gestures to a view. The
 * end-of-gesture, zoom and reset methods take a non-null AnimationListener, while dismiss reports
 * through an OnDismissListener instead.
 */
package com.alrolio.nativecomponents.scaleview.gestures.transformers;

import android.view.View;

import com.alrolio.nativecomponents.scaleview.AnimationListener;
import com.alrolio.nativecomponents.scaleview.OnDismissListener;
import com.alrolio.nativecomponents.scaleview.utils.ScrollDirection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewTransformer {
    /**
     * May return null, so callers must check before using the view.
     */
    @Nullable
    View getView();
    boolean isAnimating();
    boolean isScaled();
    boolean onScroll(float dx, float dy);
    void onFlingEnd(@NotNull AnimationListener listener);
    void onScrollEnd(@NotNull AnimationListener listener);
    void onScaleBegin(float focusX, float focusY);
    void onScaleChanged(float scale, float focusX, float focusY);
    void onScaleEnd(@NotNull AnimationListener listener);
    void zoom(@NotNull AnimationListener listener);
    void reset(@NotNull AnimationListener listener);
    /**
     * The direction may be null; the listener may not.
     */
    void dismiss(@Nullable ScrollDirection direction, @NotNull OnDismissListener listener);
}
