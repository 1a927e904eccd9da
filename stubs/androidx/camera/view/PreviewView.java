// Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view isn't served): shows the camera's surface as a TextureView child once the camera requests one.
package androidx.camera.view;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;

/** A view that gives the preview its surface: a TextureView child added on the main thread. */
public class PreviewView extends FrameLayout {
  private final Preview.SurfaceProvider mSurfaceProvider =
      request -> post(() -> {
        removeAllViews();
        addView(new TextureView(getContext()), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      });

  public PreviewView(Context context) {
    super(context);
  }

  public Preview.SurfaceProvider getSurfaceProvider() {
    return mSurfaceProvider;
  }
}
