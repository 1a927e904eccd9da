// Stand-in for CameraX's androidx.camera.core.CameraSelector (camera-core isn't served): a device, picked by lens facing.
package androidx.camera.core;

/** Picks a camera by the direction its lens faces. */
public final class CameraSelector {
  public static final int LENS_FACING_FRONT = 0;
  public static final int LENS_FACING_BACK = 1;
  public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

  private final int mLensFacing;

  private CameraSelector(int lensFacing) {
    mLensFacing = lensFacing;
  }
}
