// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle isn't served): a device with one camera per facing that binds use cases to a lifecycle owner.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** The process-wide camera provider: use cases bound to an owner are fed until unbound or the owner is destroyed. */
public final class ProcessCameraProvider {
  private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

  private final List<UseCase> mBound = new ArrayList<>();

  private ProcessCameraProvider() {}

  /** The provider, in a future that is already done. */
  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    return new ListenableFuture<ProcessCameraProvider>() {
      @Override
      public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
      }

      @Override
      public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
      }

      @Override
      public boolean isCancelled() {
        return false;
      }

      @Override
      public boolean isDone() {
        return true;
      }

      @Override
      public ProcessCameraProvider get() {
        return INSTANCE;
      }

      @Override
      public ProcessCameraProvider get(long timeout, TimeUnit unit) {
        return INSTANCE;
      }
    };
  }

  /** Binds the use cases to the camera for as long as the owner lives; throws for a destroyed owner. */
  public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
      throw new IllegalArgumentException("Trying to bind use cases to a destroyed lifecycle");
    }
    for (UseCase useCase : useCases) {
      mBound.add(useCase);
      useCase.onAttached();
    }
    owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
      if (event == Lifecycle.Event.ON_DESTROY) {
        unbind(useCases);
      }
    });
  }

  public void unbindAll() {
    for (UseCase useCase : new ArrayList<>(mBound)) {
      unbind(useCase);
    }
  }

  public void unbind(UseCase... useCases) {
    for (UseCase useCase : useCases) {
      if (mBound.remove(useCase)) {
        useCase.onDetached();
      }
    }
  }
}
