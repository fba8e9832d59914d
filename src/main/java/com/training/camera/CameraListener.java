package com.training.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.File;

/**
 * Base class with empty callbacks. Subclasses override only the events they need, and a plain
 * instance ignores every event.
 */
public class CameraListener {
    /**
     * Receives short fixed messages, such as a failed preview start, a failed stop or the flash
     * error, not exception text.
     */
    public void onCameraError(String message) {
    }

    /**
     * Occur when record video success
     *
     * @param videoFile (parameters return video file location)
     */
    public void onVideoRecorded(File videoFile) {
    }

    /**
     * This method called when the media recorder cannot be prepared for some reason
     *
     * @param message (parameters return exception having messages)
     */
    public void onVideoPrepareError(String message) {
    }

    /**
     * This method called when the camera cannot be prepared for some reason
     *
     * @param message (parameters return exception having messages)
     */
    public void onCameraPrepareError(String message) {

    }

    /**
     * This method called when the camera autofocus is called.
     *
     * @param success (return true or false when auto focus call)
     * @param camera  the camera
     */
    public void onAutoFocus(boolean success, Camera camera) {
    }

    /**
     * Callback is invoked when an image has been captured.
     *
     * @param bitmap the captured bitmap.
     */
    public void onPhotoCaptured(Bitmap bitmap) {
    }
}
