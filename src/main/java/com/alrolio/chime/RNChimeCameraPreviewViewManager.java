/*
 * Provides a React Native view component that shows the local camera feed through the Chime SDK's
 * capture pipeline. Creating a view builds a new camera capture source, attaches the view as its
 * sink, starts it and records the pair in a map. Dropping the view looks up its source, stops it
 * and releases the view. The frontCamera prop switches the device by type, and after each prop
 * update the view gets an onContentSizeChange event with the current capture format.
 */
package com.alrolio.chime;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultCameraCaptureSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.VideoCaptureFormat;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * React Native view showing the local camera preview. There is a single capture source field, so
 * setFrontCamera and size events act on the most recently created view's source; drop stops the
 * dropped view's own source.
 */
public class RNChimeCameraPreviewViewManager extends SimpleViewManager<DefaultVideoRenderView> {
    private final ReactApplicationContext context;
    /**
     * One EGL factory is shared by every view and capture source this manager creates.
     */
    private final EglCoreFactory eglCoreFactory = new DefaultEglCoreFactory();
    private final Logger logger = new ConsoleLogger(LogLevel.VERBOSE);
    private CameraCaptureSource mCameraCaptureSource;
    /**
     * Holds each live view's own source until the view is dropped, where removal from this map is
     * what leads to stopping that camera.
     */
    private final Map<DefaultVideoRenderView, CameraCaptureSource> mCaptureSources = new HashMap<>();

    RNChimeCameraPreviewViewManager(ReactApplicationContext context) {
        this.context = context;
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript looks up the native component by this name.
        return "ChimeCameraPreviewView";
    }

    @NonNull
    @Override
    protected DefaultVideoRenderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        final DefaultVideoRenderView view = new DefaultVideoRenderView(reactContext);
        mCameraCaptureSource = new DefaultCameraCaptureSource(
                this.context,
                logger,
                new DefaultSurfaceTextureCaptureSourceFactory(logger, eglCoreFactory)
        );
        // The view is initialised with the shared EGL factory before it is added as a sink, so it
        // is ready for the first frame.
        view.init(eglCoreFactory);
        mCameraCaptureSource.addVideoSink(view);
        // Capture starts as soon as the view exists, before any prop is applied, so the default
        // device is used until frontCamera is set.
        mCameraCaptureSource.start();
        mCaptureSources.put(view, mCameraCaptureSource);
        return view;
    }

    @ReactProp(name = "frontCamera")
    public void setFrontCamera(DefaultVideoRenderView view, @Nullable Boolean isFront) {
        // A null isFront leaves the camera as it is, because comparing it with a boolean unboxes it.
        if (isFront == null) {
            return;
        }
        // The current direction is read from the device type, so any device that is not
        // VIDEO_FRONT_CAMERA counts as not front.
        boolean isCurrentlyFront = mCameraCaptureSource.getDevice().getType() == MediaDeviceType.VIDEO_FRONT_CAMERA;
        if (isCurrentlyFront != isFront) {
            MediaDeviceType newDeviceType = isFront ? MediaDeviceType.VIDEO_FRONT_CAMERA : MediaDeviceType.VIDEO_BACK_CAMERA;
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            List<MediaDevice> devices = MediaDevice.Companion.listVideoDevices(cameraManager);
            // The first listed device of the wanted type is chosen. If none matches, for example a
            // back camera asked for on hardware with only a front one, the device stays unchanged.
            for (MediaDevice dev : devices) {
                if (dev.getType() == newDeviceType) {
                    mCameraCaptureSource.setDevice(dev);
                    break;
                }
            }
        }
    }

    @Override
    public void onAfterUpdateTransaction(@NonNull DefaultVideoRenderView view) {
        // Runs after each batch of prop updates, so every prop change, including frontCamera, is
        // followed by a size event.
        dispatchOnContentSizeChange(view);
        super.onAfterUpdateTransaction(view);
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Registers onContentSizeChange as a direct event, delivered only to the view that sent
        // it, under the same prop name.
        Map<String, Map<String, String>> eventTypeConstants = new HashMap<>();
        Map<String, String> contentSizeChangeEvent = MapBuilder.of("registrationName", "onContentSizeChange");
        eventTypeConstants.put("onContentSizeChange", contentSizeChangeEvent);
        return eventTypeConstants;
    }

    private void dispatchOnContentSizeChange(DefaultVideoRenderView view) {
        VideoCaptureFormat format = mCameraCaptureSource.getFormat();
        WritableMap data = Arguments.createMap();
        // Width and height are sent as doubles, the type JavaScript numbers map to.
        data.putDouble("width", format.getWidth());
        data.putDouble("height", format.getHeight());
        // The event is addressed by the view's id, so only that component's handler receives it.
        this.context.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                "onContentSizeChange",
                data);
    }

    @Override
    public void onDropViewInstance(@NonNull DefaultVideoRenderView view) {
        super.onDropViewInstance(view);
        // The source is removed from the map before it is stopped, so a view dropped twice stops
        // its source only once, and a view with no entry is only released.
        CameraCaptureSource source = mCaptureSources.remove(view);
        if (source != null) {
            source.stop();
        }
        // The view is released after its source has stopped, so the source no longer feeds frames
        // to it.
        view.release();
    }
}
