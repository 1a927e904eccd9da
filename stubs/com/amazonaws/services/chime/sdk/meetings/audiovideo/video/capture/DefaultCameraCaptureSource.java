// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): the device camera as a video source. The camera is a device, not
// rebuilt: this keeps the chosen camera (the first front camera that CameraManager lists, if any),
// the format and the sinks, and sends no frames.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSink;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class DefaultCameraCaptureSource implements CameraCaptureSource {
    private final Logger logger;
    private final List<VideoSink> sinks = new ArrayList<>();
    private MediaDevice device;
    private final VideoCaptureFormat format = new VideoCaptureFormat(960, 720, 15);
    private boolean started;

    public DefaultCameraCaptureSource(Context context, Logger logger, DefaultSurfaceTextureCaptureSourceFactory surfaceTextureCaptureSourceFactory) {
        this.logger = logger;
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        for (MediaDevice camera : MediaDevice.Companion.listVideoDevices(cameraManager)) {
            if (camera.getType() == MediaDeviceType.VIDEO_FRONT_CAMERA) {
                device = camera;
                break;
            }
        }
    }

    @Override
    public void addVideoSink(VideoSink sink) {
        sinks.add(sink);
    }

    @Override
    public void start() {
        started = true;
        logger.info("DefaultCameraCaptureSource", "started on " + device);
    }

    @Override
    public void stop() {
        started = false;
        logger.info("DefaultCameraCaptureSource", "stopped");
    }

    @Override
    public MediaDevice getDevice() {
        return device;
    }

    @Override
    public void setDevice(MediaDevice device) {
        this.device = device;
    }

    @Override
    public VideoCaptureFormat getFormat() {
        return format;
    }
}
