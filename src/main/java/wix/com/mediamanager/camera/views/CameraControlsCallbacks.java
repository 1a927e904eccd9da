/*
 * Declares callbacks for image capture, video start and stop, retake, done, switching camera
 * session or facing, and flash changes.
 */
package wix.com.mediamanager.camera.views;

import com.otaliastudios.cameraview.controls.Flash;

import org.jetbrains.annotations.NotNull;

public interface CameraControlsCallbacks {
    void handleDoneClicked();
    void captureImageFromCamera();
    void handleSwitchCameraSession();
    void stopRecordingVideo();
    void startRecordingVideo();
    void handleRetakeClicked();
    void handleToggleCameraFacing();
    /**
     * The flash argument is annotated as never null.
     */
    void handleFlashSwitchChanged(@NotNull Flash flash);
}
