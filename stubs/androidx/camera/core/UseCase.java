// Stand-in for CameraX's androidx.camera.core.UseCase (camera-core isn't served): what a bound camera feeds.
package androidx.camera.core;

/** A use of the camera; ProcessCameraProvider tells it when it is bound to a camera and unbound. */
public abstract class UseCase {
  /** Called by the provider when the camera starts feeding this use case. */
  public void onAttached() {}

  /** Called by the provider when the camera stops feeding this use case. */
  public void onDetached() {}
}
