// Stand-in for CameraX's androidx.camera.core.Preview (camera-core isn't served): a device; it asks its surface provider for a surface when bound, and draws no frames.
package androidx.camera.core;

/** A camera preview: once bound, it requests a surface from its SurfaceProvider. */
public final class Preview extends UseCase {
  /** Gives the camera a surface to draw the preview into. */
  public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
  }

  private SurfaceProvider mSurfaceProvider;
  private boolean mAttached;

  private Preview() {}

  /** Sets the provider; when the preview is already bound, the surface is requested at once. */
  public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    mSurfaceProvider = surfaceProvider;
    requestSurface();
  }

  @Override
  public void onAttached() {
    mAttached = true;
    requestSurface();
  }

  @Override
  public void onDetached() {
    mAttached = false;
  }

  private void requestSurface() {
    if (mAttached && mSurfaceProvider != null) {
      mSurfaceProvider.onSurfaceRequested(new SurfaceRequest());
    }
  }

  /** Builds a Preview. */
  public static final class Builder {
    public Preview build() {
      return new Preview();
    }
  }
}
