// Stand-in for Fresco's com.facebook.drawee.drawable.ScalingUtils, written for this app's host.
package com.facebook.drawee.drawable;

import android.graphics.Matrix;
import android.graphics.Rect;

/** Scale types: how an image of a given size is placed into a parent rectangle. */
public class ScalingUtils {
  private ScalingUtils() {}

  /** Computes the matrix that maps the child (image) rectangle into the parent bounds. */
  public interface ScaleType {
    /** Stretches the image to fill the parent, both axes scaled independently. */
    ScaleType FIT_XY = new FitXY();
    /** Scales to fit inside the parent, keeping aspect ratio, centered. */
    ScaleType FIT_CENTER = new FitCenter();
    /** Centers the image without scaling. */
    ScaleType CENTER = new Center();
    /** Like FIT_CENTER but never scales up. */
    ScaleType CENTER_INSIDE = new CenterInside();
    /** Scales to cover the parent, keeping aspect ratio, centered (the default). */
    ScaleType CENTER_CROP = new CenterCrop();

    /**
     * Sets outTransform so that it maps (0, 0, childWidth, childHeight) into parentBounds, and
     * returns it. focusX/focusY (0..1) are the point of interest, used by types that need it.
     */
    Matrix getTransform(
        Matrix outTransform,
        Rect parentBounds,
        int childWidth,
        int childHeight,
        float focusX,
        float focusY);
  }

  /** Base of scale types: works out the two axis scale factors, then calls getTransformImpl. */
  public abstract static class AbstractScaleType implements ScaleType {
    @Override
    public Matrix getTransform(
        Matrix outTransform,
        Rect parentRect,
        int childWidth,
        int childHeight,
        float focusX,
        float focusY) {
      float scaleX = (float) parentRect.width() / (float) childWidth;
      float scaleY = (float) parentRect.height() / (float) childHeight;
      getTransformImpl(
          outTransform, parentRect, childWidth, childHeight, focusX, focusY, scaleX, scaleY);
      return outTransform;
    }

    /** Sets outTransform; scaleX/scaleY are parent width/child width and height/height. */
    public abstract void getTransformImpl(
        Matrix outTransform,
        Rect parentRect,
        int childWidth,
        int childHeight,
        float focusX,
        float focusY,
        float scaleX,
        float scaleY);
  }

  /**
   * Moves between two scale types: getTransform interpolates, entry by entry, the matrices of
   * "from" (placed in boundsFrom) and "to" (placed in boundsTo) by getValue(), 0 giving "from"
   * and 1 giving "to". A null bounds uses the parent bounds.
   */
  public static class InterpolatingScaleType implements ScaleType {
    private final ScaleType mScaleTypeFrom;
    private final ScaleType mScaleTypeTo;
    private final Rect mBoundsFrom;
    private final Rect mBoundsTo;
    private final float[] mMatrixValuesFrom = new float[9];
    private final float[] mMatrixValuesTo = new float[9];
    private final float[] mMatrixValuesInterpolated = new float[9];
    private float mInterpolatingValue;

    public InterpolatingScaleType(
        ScaleType scaleTypeFrom, ScaleType scaleTypeTo, Rect boundsFrom, Rect boundsTo) {
      mScaleTypeFrom = scaleTypeFrom;
      mScaleTypeTo = scaleTypeTo;
      mBoundsFrom = boundsFrom;
      mBoundsTo = boundsTo;
    }

    /** The interpolation position, 0 for "from" to 1 for "to". */
    public void setValue(float value) {
      mInterpolatingValue = value;
    }

    public float getValue() {
      return mInterpolatingValue;
    }

    @Override
    public Matrix getTransform(
        Matrix transform,
        Rect parentBounds,
        int childWidth,
        int childHeight,
        float focusX,
        float focusY) {
      Rect boundsFrom = mBoundsFrom != null ? mBoundsFrom : parentBounds;
      Rect boundsTo = mBoundsTo != null ? mBoundsTo : parentBounds;
      mScaleTypeFrom.getTransform(transform, boundsFrom, childWidth, childHeight, focusX, focusY);
      transform.getValues(mMatrixValuesFrom);
      mScaleTypeTo.getTransform(transform, boundsTo, childWidth, childHeight, focusX, focusY);
      transform.getValues(mMatrixValuesTo);
      float t = mInterpolatingValue;
      for (int i = 0; i < 9; i++) {
        mMatrixValuesInterpolated[i] = mMatrixValuesFrom[i] * (1 - t) + mMatrixValuesTo[i] * t;
      }
      transform.setValues(mMatrixValuesInterpolated);
      return transform;
    }

    @Override
    public String toString() {
      return "interpolating (" + mScaleTypeFrom + " -> " + mScaleTypeTo + ", " + mInterpolatingValue + ")";
    }
  }

  private static final class FitXY extends AbstractScaleType {
    @Override
    public void getTransformImpl(
        Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
        float focusX, float focusY, float scaleX, float scaleY) {
      outTransform.setScale(scaleX, scaleY);
      outTransform.postTranslate(parentRect.left, parentRect.top);
    }

    @Override
    public String toString() {
      return "fit_xy";
    }
  }

  private static final class FitCenter extends AbstractScaleType {
    @Override
    public void getTransformImpl(
        Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
        float focusX, float focusY, float scaleX, float scaleY) {
      centerScaled(outTransform, parentRect, childWidth, childHeight, Math.min(scaleX, scaleY));
    }

    @Override
    public String toString() {
      return "fit_center";
    }
  }

  private static final class Center extends AbstractScaleType {
    @Override
    public void getTransformImpl(
        Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
        float focusX, float focusY, float scaleX, float scaleY) {
      centerScaled(outTransform, parentRect, childWidth, childHeight, 1f);
    }

    @Override
    public String toString() {
      return "center";
    }
  }

  private static final class CenterInside extends AbstractScaleType {
    @Override
    public void getTransformImpl(
        Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
        float focusX, float focusY, float scaleX, float scaleY) {
      centerScaled(
          outTransform, parentRect, childWidth, childHeight, Math.min(Math.min(scaleX, scaleY), 1f));
    }

    @Override
    public String toString() {
      return "center_inside";
    }
  }

  private static final class CenterCrop extends AbstractScaleType {
    @Override
    public void getTransformImpl(
        Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
        float focusX, float focusY, float scaleX, float scaleY) {
      centerScaled(outTransform, parentRect, childWidth, childHeight, Math.max(scaleX, scaleY));
    }

    @Override
    public String toString() {
      return "center_crop";
    }
  }

  /** Scales uniformly by scale and centers the result in parentRect (offsets rounded to pixels). */
  private static void centerScaled(
      Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float scale) {
    float dx = parentRect.left + Math.round((parentRect.width() - childWidth * scale) * 0.5f);
    float dy = parentRect.top + Math.round((parentRect.height() - childHeight * scale) * 0.5f);
    outTransform.setScale(scale, scale);
    outTransform.postTranslate(dx, dy);
  }
}
