// Stand-in for Fresco's com.facebook.drawee.generic.GenericDraweeHierarchy, written for this app's host.
package com.facebook.drawee.generic;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * The drawable layers of an image view, reduced to the actual image: getTopLevelDrawable() is
 * what the view shows; it draws the image set with setImage, placed in its bounds by the actual
 * image scale type (CENTER_CROP by default; null stretches the image to the bounds) and clipped to
 * them. The placement is worked out again at every draw, so a scale type whose state changes (an
 * InterpolatingScaleType) is followed on the next redraw.
 */
public class GenericDraweeHierarchy {
  private final RootDrawable mTopLevelDrawable = new RootDrawable();
  private ScalingUtils.ScaleType mActualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
  private Drawable mActualImage;

  public GenericDraweeHierarchy() {}

  public ScalingUtils.ScaleType getActualImageScaleType() {
    return mActualImageScaleType;
  }

  /** Sets the scale type of the actual image; the view redraws. */
  public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
    mActualImageScaleType = scaleType;
    mTopLevelDrawable.invalidateSelf();
  }

  /** The drawable to show in the view. */
  public Drawable getTopLevelDrawable() {
    return mTopLevelDrawable;
  }

  /**
   * Sets the actual image (null clears it). progress and immediate concern fading in, which this
   * host does not do.
   */
  public void setImage(Drawable drawable, float progress, boolean immediate) {
    Drawable old = mActualImage;
    if (old != null && old != drawable) {
      old.setCallback(null);
    }
    mActualImage = drawable;
    if (drawable != null) {
      drawable.setCallback(mTopLevelDrawable);
      drawable.setAlpha(mTopLevelDrawable.mAlpha);
      drawable.setColorFilter(mTopLevelDrawable.mColorFilter);
    }
    mTopLevelDrawable.invalidateSelf();
  }

  private final class RootDrawable extends Drawable implements Drawable.Callback {
    private final Matrix mMatrix = new Matrix();
    private int mAlpha = 255;
    private ColorFilter mColorFilter;

    @Override
    public void draw(Canvas canvas) {
      Drawable image = mActualImage;
      Rect bounds = getBounds();
      if (image == null || bounds.isEmpty()) {
        return;
      }
      ScalingUtils.ScaleType scaleType = mActualImageScaleType;
      int width = image.getIntrinsicWidth();
      int height = image.getIntrinsicHeight();
      if (scaleType == null || width <= 0 || height <= 0) {
        image.setBounds(bounds);
        image.draw(canvas);
        return;
      }
      image.setBounds(0, 0, width, height);
      scaleType.getTransform(mMatrix, bounds, width, height, 0.5f, 0.5f);
      int saveCount = canvas.save();
      canvas.clipRect(bounds);
      canvas.concat(mMatrix);
      image.draw(canvas);
      canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
      mAlpha = alpha;
      Drawable image = mActualImage;
      if (image != null) {
        image.setAlpha(alpha);
      }
      invalidateSelf();
    }

    @Override
    public int getAlpha() {
      return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
      mColorFilter = colorFilter;
      Drawable image = mActualImage;
      if (image != null) {
        image.setColorFilter(colorFilter);
      }
      invalidateSelf();
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
      invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
      scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
      unscheduleSelf(what);
    }
  }
}
