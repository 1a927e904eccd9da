// Stand-in for the budiyev code scanner's com.budiyev.android.codescanner.CodeScanner (not served): opens the
// device's back camera (android.hardware.Camera) and decodes the preview frames it is handed with ZXing.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scans codes from the back camera's NV21 preview frames. Codes go to the decode callback; a camera
 * that can't be opened goes to the error callback (thrown when there is none).
 */
@SuppressWarnings("deprecation")
public final class CodeScanner {
  private final MultiFormatReader mReader = new MultiFormatReader();
  private boolean mFlashEnabled;
  private ScanMode mScanMode = ScanMode.SINGLE;
  private DecodeCallback mDecodeCallback;
  private ErrorCallback mErrorCallback;
  private Camera mCamera;

  public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {}

  public boolean getFlashEnabled() {
    return mFlashEnabled;
  }

  /** Turns the torch on or off, at once when the camera is open. */
  public void setFlashEnabled(boolean flashEnabled) {
    mFlashEnabled = flashEnabled;
    if (mCamera != null) {
      applyFlash();
    }
  }

  @NonNull
  public ScanMode getScanMode() {
    return mScanMode;
  }

  public void setScanMode(@NonNull ScanMode scanMode) {
    mScanMode = scanMode;
  }

  @Nullable
  public DecodeCallback getDecodeCallback() {
    return mDecodeCallback;
  }

  public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
    mDecodeCallback = decodeCallback;
  }

  @Nullable
  public ErrorCallback getErrorCallback() {
    return mErrorCallback;
  }

  public void setErrorCallback(@Nullable ErrorCallback errorCallback) {
    mErrorCallback = errorCallback;
  }

  /** Opens the back camera (once) and starts its preview, decoding each frame. */
  public void startPreview() {
    try {
      if (mCamera == null) {
        mCamera = Camera.open(backCameraId());
        applyFlash();
        mCamera.setPreviewCallback(this::onFrame);
      }
      mCamera.startPreview();
    } catch (RuntimeException e) {
      releaseResources();
      if (mErrorCallback == null) {
        throw e;
      }
      mErrorCallback.onError(e);
    }
  }

  /** Stops the preview and releases the camera. */
  public void releaseResources() {
    if (mCamera != null) {
      mCamera.setPreviewCallback(null);
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
    }
  }

  private static int backCameraId() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
      Camera.getCameraInfo(id, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        return id;
      }
    }
    throw new RuntimeException("Unable to access camera: no back camera");
  }

  private void applyFlash() {
    Camera.Parameters parameters = mCamera.getParameters();
    parameters.setFlashMode(
        mFlashEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    mCamera.setParameters(parameters);
  }

  private void onFrame(byte[] frame, Camera camera) {
    if (frame == null || mScanMode == ScanMode.PREVIEW || mDecodeCallback == null) {
      return;
    }
    Camera.Size size = camera.getParameters().getPreviewSize();
    Result result;
    try {
      result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
          new PlanarYUVLuminanceSource(frame, size.width, size.height, 0, 0, size.width, size.height, false))));
    } catch (ReaderException e) {
      return;
    } finally {
      mReader.reset();
    }
    if (mScanMode == ScanMode.SINGLE) {
      camera.stopPreview();
    }
    mDecodeCallback.onDecoded(result);
  }
}
