package com.training.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that act on the camera held by a CameraManager through the
 * android.hardware.Camera API. Most of them swallow exceptions, so a rejected setting leaves the
 * camera as it was.
 */
public abstract class CameraHandler extends BaseCamera {
    public static void initAutoFocus(CameraManager manager) {
        Camera camera = manager.getCamera();
        Camera.Parameters parameters = camera.getParameters();

        List<String> focusModes = parameters.getSupportedFocusModes();
        // There is no break. If both continuous modes are supported, the one listed later is the
        // one applied.
        for (String focusMode : focusModes) {
            if (focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) ||
                    focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(focusMode);
            }
        }

        // setParameters throws when the driver rejects a value. The exception is ignored and the
        // previous focus mode stays.
        try {
            camera.setParameters(parameters);
        } catch (Exception ex) {}
    }

    /**
     * This used for set the zoom value to camera
     *
     * @param zoomIndex the zoom value
     * @param manager the camera manager
     */
    public static void zoom(int zoomIndex, CameraManager manager) {
        // zoomIndex is the raw zoom index passed straight to setZoom, not a percent. Any exception
        // leaves the zoom unchanged.
        try {
            Camera camera = manager.getCamera();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setZoom(zoomIndex);
            camera.setParameters(parameters);
        } catch (Exception ex) {}
    }

    /**
     * Prepares the media recorder. It also sets its basics parameters.
     *
     * @param manager the camera manager
     */
    public static MediaRecorder prepareVideoRecorder(CameraManager manager){
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            Camera camera = manager.getCamera();
            String outputPath = manager.getCameraConfig().getVideoOutputPath();
            // The camera must be unlocked before MediaRecorder.setCamera can use it.
            // releaseMediaRecorder locks it again.
            camera.unlock();

            //Optimize camera to record video
            mediaRecorder.setCamera(camera);
            // MediaRecorder requires the sources to be set before setProfile. The output file and
            // orientation hint must be set before prepare().
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);

            // A null profile, returned for an unknown quality, fails here and takes the error path
            // below.
            mediaRecorder.setProfile(getCamcorderProfile(manager));
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.setOrientationHint(calculateOutputRotate(manager));

            mediaRecorder.prepare();
        } catch (Exception ex) {
            // On any failure the recorder is released and null is returned. Callers must check for
            // null; the listener receives the exception text.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;

            CameraListener listener = manager.getCameraListener();
            if (listener != null) {
                listener.onVideoPrepareError(ex.toString());
            }
        }
        return mediaRecorder;
    }

    /**
     * Optimize preview size is used for set the ratio of the width and height of the video is recorded
     * in order to match the size of the record screen. Also, this help to remove the edges of the screen
     * when the preview is displayed on the screen
     *
     */
    public static void optimizePreviewSize(CameraView cameraView, Camera camera) {
        int width = cameraView.getWidth();
        int height = cameraView.getHeight();

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size previewSize = getOptimizePreviewSize(parameters, width, height);
        // When no supported size matches, neither the view nor the camera parameters change.
        if (previewSize != null) {

            int previewWidth = width;
            // Camera sizes are landscape, so the ratio is inverted to get the view height.
            // Example: view width 1080 with size 1920x1080 gives height 1920.
            int previewHeight = (int) ((float) previewWidth * previewSize.width / previewSize.height);

            // The picture size is forced to the chosen preview size.
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(previewSize.width, previewSize.height);

            try {
                // The view is resized only once the camera takes the sizes.
                camera.setParameters(parameters);
                cameraView.getLayoutParams().width = previewWidth;
                cameraView.getLayoutParams().height = previewHeight;
                cameraView.invalidate();
                cameraView.requestLayout();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Get best camera size for preview
     *
     * @param parameters the parameter
     * @param width the width of record screen
     * @param height the height of record screen
     * @return the camera size fit for the ratio width and height preview
     */
    private static Camera.Size getOptimizePreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();

        // The view ratio is height / width, but each size's ratio is width / height. A portrait
        // view therefore compares against landscape sizes as if rotated. Example: a 1080x1920 view
        // gives 1.78, which matches 1920x1080 exactly.
        float ratio = (float)height / (float)width;
        Camera.Size bestSize = null;
        // The starting value 100 is larger than any real ratio difference, so the first qualifying
        // size is always accepted.
        float minRatioDiff = 100;

        // Optimize size for finding suitable aspect ratio, auto choose better resolution if possible
        int bestWidth = 0;
        int bestHeight = 0;

        for (Camera.Size s : previewSizeList) {
            float targetRatio = (float)s.width / (float)s.height;
            // Only sizes on the same side of 1 as the view ratio are considered. An exactly square
            // size matches only an exactly square view.
            if ((targetRatio < 1 && ratio < 1) || (targetRatio == 1 && ratio == 1) || (targetRatio > 1 && ratio > 1)) {
                float ratioDiff = Math.abs(ratio - targetRatio);
                if (ratioDiff < minRatioDiff) {
                    // bestWidth and bestHeight hold the candidate rotated into view orientation. A
                    // new size must fit inside the view and must be strictly larger in both
                    // dimensions. It also needs a smaller ratio difference, so the result depends
                    // on list order.
                    if (s.height <= width && s.height > bestWidth) {
                        if (s.width <= height && s.width > bestHeight) {
                            bestWidth = s.height;
                            bestHeight = s.width;
                            minRatioDiff = ratioDiff;
                            bestSize = s;
                        }
                    }
                }
            }
        }

        // This is null when the list has no size that passes every test.
        return bestSize;
    }

    /**
     * Get camera number on device
     * @return the number of cameras, 0 if the device has no camera
     */
    public static int getCameraNumber(Context context) {
        int result = 0;

        // Check the device has a camera
        if (hasCamera(context)) {
            // FEATURE_CAMERA_ANY counts a camera facing either way, so a device with only a front
            // camera gets its count too.
            result = Camera.getNumberOfCameras();
        }
        return result;
    }

    /**
     * Return true if android device has camera
     *
     * @return boolean
     */
    private static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Create a rect on preview to autoFocus for this area
     *
     * @param event the gesture motion when touch to screen
     */
    public static void handlerFocus(MotionEvent event, CameraManager manager) {
        Camera camera = manager.getCamera();
        // Any failure is swallowed and the focus stays as it was.
        try {
            Camera.Parameters params = camera.getParameters();

            // Make focus rect on preview to focus of camera
            int pointId = event.getPointerId(0);
            int pointIndex = event.findPointerIndex(pointId);
            float x = event.getX(pointIndex);
            float y = event.getY(pointIndex);
            // The focus rect is a 200-pixel square around the touch, turned from view pixels into
            // the camera's -1000..1000 area space (undoing the preview's rotation and mirroring)
            // and cut to that range.
            CameraView cameraView = manager.getCameraView();
            Matrix matrix = new Matrix();
            matrix.setScale(manager.getCameraConfig().getCameraFacing() == CAMERA_FACING_FRONT ? -1 : 1, 1);
            matrix.postRotate(calculatePreviewDisplayOrientation(manager.getContext()));
            matrix.postScale(cameraView.getWidth() / 2000f, cameraView.getHeight() / 2000f);
            matrix.postTranslate(cameraView.getWidth() / 2f, cameraView.getHeight() / 2f);
            matrix.invert(matrix);
            RectF touchRect = new RectF(x - 100, y - 100, x + 100, y + 100);
            matrix.mapRect(touchRect);
            Rect focusRect = new Rect();
            touchRect.round(focusRect);
            focusRect.intersect(-1000, -1000, 1000, 1000);

            List<String> supportedFocusModes = params.getSupportedFocusModes();
            if(supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)){
                List<Camera.Area> focusAreas = new ArrayList<>();
                // 1000 is the highest weight Camera.Area accepts.
                focusAreas.add(new Camera.Area(focusRect, 1000));

                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                params.setFocusAreas(focusAreas);
                if (params.getMaxNumMeteringAreas() > 0) { // check that metering areas are supported
                    params.setMeteringAreas(focusAreas);
                }
                camera.setParameters(params);

                // The focus result is discarded. Nothing here schedules a return to continuous
                // focus.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                    }
                });
            }
        } catch (Exception ex) {

        }
    }

    /**
     * cameraManager to reset focus.
     *
     * @param success     the success
     * @param cameraManager the manager
     */
    private static void resetFocus(final boolean success, final CameraManager cameraManager){
        // Dropping every pending message means only the most recent request runs, 500 ms after the
        // last call.
        focusHandler.removeCallbacksAndMessages(null);
        focusHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable runs on focusHandler's thread and holds the shared syncObject while
                // it touches the camera.
                synchronized (syncObject) {
                    Camera camera = cameraManager.getCamera();
                    if (camera != null) {
                        try {
                            camera.cancelAutoFocus();

                            Camera.Parameters params = camera.getParameters();
                            if (params != null) {
                                // Returns to continuous picture focus and clears the touch areas.
                                // The listener is called even when the mode was already
                                // continuous.
                                if (!params.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                    params.setFocusAreas(null);
                                    params.setMeteringAreas(null);
                                }

                                CameraListener listener = cameraManager.getCameraListener();
                                if (listener != null) {
                                    listener.onAutoFocus(success, camera);
                                }
                            }
                        } catch (Exception ex) {
                            //that is fine - just continue
                        }
                    }
                }
            }
        }, DELAY_MILLIS_BEFORE_RESETTING_FOCUS);
    }

    /**
     * Safe to get Camera instance
     *
     * @param cameraFacing The device camera with facing corresponding
     * @return Camera if can use camera else null
     */
    public static Camera connectCamera(Context context, int cameraFacing) {
        // Returns null when there is no camera, no camera with the requested facing, or when
        // opening fails. Errors are only logged.
        Camera camera = null;

        try {
            int numberOfCameras = getCameraNumber(context);
            if (numberOfCameras > 0) {
                camera = connectCamera(cameraFacing, numberOfCameras);
                if (camera == null) {
                    // Any facing other than the front-facing constant is logged as "Back".
                    String message = ((cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) ? "Front " : "Back ") + "camera not exits on device";
                    Log.i("AIKO", message);
                } else {
                    Log.i("AIKO", "cameraid: " + cameraFacing);
                }
            } else {
                Log.i("AIKO", "Number of cameras = 0");
            }
        } catch (Exception e) {
            Log.i("AIKO", "Camera open error: " + e.toString());
        }

        return camera;
    }

    /**
     * Safe to get Camera instance
     *
     * @param cameraFacing    the facing of the device camera
     * @param numberOfCameras the number cameras
     * @return the camera
     */
    private static Camera connectCamera(int cameraFacing, int numberOfCameras) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);

            // The first camera with that facing is opened. An open failure propagates to the public
            // overload.
            if (cameraInfo.facing == cameraFacing)  {

                return Camera.open(i);
            }
        }

        return null;
    }

    /**
     * Get many details about video quality and video bit rates
     * See details in camcorderProfile class
     *
     * @param manager the manager
     * @return the camcorder profile
     */
    public static CamcorderProfile getCamcorderProfile(CameraManager manager){
        // Each unavailable quality falls back one step: 1080P to 720P to 480P to QVGA to LOWEST,
        // and 2160P to HIGHEST. HIGHEST and LOWEST call get directly, so the recursion always
        // ends.
        CamcorderProfile camcorderProfile;
        int videoQuality = manager.getCameraConfig().getVideoQuality();
        int cameraId = manager.getCameraConfig().getCameraFacing();

        switch (videoQuality){
            case VIDEO_QUALITY_QVGA:
                if(CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_QVGA)){
                    camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_QVGA);
                }
                else
                    camcorderProfile = getRecommendVideoQuality(VIDEO_QUALITY_LOWEST, manager);
                break;
            case VIDEO_QUALITY_480P:
                if(CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)){
                    camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
                }
                else
                    camcorderProfile = getRecommendVideoQuality(VIDEO_QUALITY_QVGA, manager);
                break;
            case VIDEO_QUALITY_720P:
                if(CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)){
                    camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
                }
                else
                    camcorderProfile = getRecommendVideoQuality(VIDEO_QUALITY_480P, manager);
                break;
            case VIDEO_QUALITY_1080P:
                if(CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_1080P)){
                    camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_1080P);
                }
                else
                    camcorderProfile = getRecommendVideoQuality(VIDEO_QUALITY_720P, manager);
                break;
            case VIDEO_QUALITY_2160P:
                // 2160P is probed with an exception instead of hasProfile. Any failure falls back
                // to HIGHEST.
                try {
                    camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_2160P);
                }catch (Exception ex){
                    camcorderProfile = getRecommendVideoQuality(VIDEO_QUALITY_HIGHEST, manager);
                }
                break;
            case VIDEO_QUALITY_HIGHEST:
                camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
                break;
            case VIDEO_QUALITY_LOWEST:
                camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
                break;
            default:
                // An unknown quality value yields null.
                camcorderProfile = null;
        }

        int bitRate = manager.getCameraConfig().getVideoBitRate();
        // A bit rate of 0 keeps the profile's own rate. Any other value overwrites the field on
        // the returned profile.
        if (camcorderProfile != null && bitRate != 0) {
            camcorderProfile.videoBitRate = bitRate;
        }

        return camcorderProfile;
    }

    /**
     * Get the recommended video quality (Expanded)
     *
     * @return the recommended video quality
     */
    private static CamcorderProfile getRecommendVideoQuality(int videoQuality, CameraManager manager){
        // The downgraded quality is written back into the manager's config, so later calls start
        // from the lower quality.
        manager.setCameraConfig(manager.getCameraConfig().getEditor().setVideoQuality(videoQuality).apply());
        return getCamcorderProfile(manager);
    }
}
