package com.training.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;

/**
 * Owns one Camera and at most one MediaRecorder. When the camera could not be opened, camera stays
 * null and most methods do nothing.
 */
public class CameraManager {
    private Context context;
    private CameraView cameraView;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private CameraConfig cameraConfig;
    private CameraListener cameraListener;
    private int maxZoom = 0;
    private boolean videoRecording = false;

    public CameraManager(CameraView cameraView, CameraConfig cameraConfig){
        context = cameraView.getContext();
        this.cameraView = cameraView;
        this.cameraConfig = cameraConfig;
        this.camera = CameraUtil.connectCamera(context, cameraConfig.getCameraFacing());

        // maxZoom stays 0 when the camera is missing.
        if(camera==null){ // unable to get access to camera
            return;
        }

        // maxZoom is read once here and later used to turn a zoom percent into a zoom index.
        this.maxZoom = this.camera.getParameters().getMaxZoom();
    }

    /**
     * Sets camera config details for the current camera instance.
     *
     * @param cameraConfig the camera config
     */
    public void setCameraConfig(CameraConfig cameraConfig){
        this.cameraConfig =  cameraConfig;
    }

    /**
     * Get camera configuration
     *
     * @return the camera config current
     */
    public CameraConfig getCameraConfig(){
        return cameraConfig;
    }

    /**
     * Gets activity context current
     *
     * @return the context current
     */
    public Context getContext(){
        return this.context;
    }

    /**
     * Gets the view the camera previews on
     *
     * @return the camera view
     */
    public CameraView getCameraView(){
        return this.cameraView;
    }

    /**
     * Gets camera instance created
     *
     * @return the camera
     */
    public Camera getCamera(){
        return this.camera;
    }

    /**
     * Gets camera listener created.
     *
     * @return the camera listener
     */
    public CameraListener getCameraListener(){
        return this.cameraListener;
    }

    /**
     * Sets the camera listener.
     *
     * @param listener the listener
     */
    public void setCameraListener(CameraListener listener){
        this.cameraListener = listener;
    }

    /**
     * Prepare camera to use.
     */
    public void prepareCamera(){
        if(camera == null){
            return;
        }

        try {
            // Steps run in order: focus mode, display orientation, preview size, saved zoom, then
            // preview texture. The first exception skips the remaining steps and is reported
            // through onCameraPrepareError.
            if (this.cameraConfig.autoFocusEnabled()) {
                CameraUtil.initAutoFocus(this);
            }

            int displayOrientation = CameraUtil.calculatePreviewDisplayOrientation(context);
            camera.setDisplayOrientation(displayOrientation);

            CameraUtil.optimizePreviewSize(cameraView, camera);

            // restore the saved zoom
            if(getCurrentZoomPercent() > 0)
                zoom(getCurrentZoomPercent());

            // Attaching the texture does not start the preview; startPreview does that.
            camera.setPreviewTexture(cameraView.getSurfaceTexture());
        } catch(Exception e){
            if(cameraListener != null)
                cameraListener.onCameraPrepareError(e.toString());
        }
    }

    /**
     * Method start the preview on the camera view.
     */
    public void startPreview() {
        if (this.camera != null) {
            try {
                this.camera.startPreview();
            } catch (Exception e) {
                if(cameraListener != null)
                    cameraListener.onCameraError("Fail to start preview camera");
            }
        }
    }

    /**
     * Focus the camera on the touched area.
     */
    public void handlerFocusArea(MotionEvent event) {
        if (this.cameraConfig.areaFocusEnabled()) {
            if (this.camera != null) {
                CameraUtil.handlerFocus(event, this);
            }
        }
    }

    /**
     * Take picture.
     */
    public void takePicture(){
        if(camera!=null){
            camera.takePicture(null, null, new Camera.PictureCallback(){
                @Override
                public void onPictureTaken(byte[] bytes, Camera camera) {
                    Bitmap bitmap = CameraUtil.decodeBitmapFromByteArray(CameraManager.this, bytes);
                    if (cameraListener != null)
                        cameraListener.onPhotoCaptured(bitmap);
                }
            });
        }
    }

    /**
     * Start recording video.
     */
    public void startRecordVideo(){
        // This is null when preparation failed, and the listener has already been notified.
        this.mediaRecorder = CameraUtil.prepareVideoRecorder(this);

        if (this.mediaRecorder != null) {
            // Blocks the calling thread for 500 ms before starting.
            SystemClock.sleep(500);

            try {
                this.mediaRecorder.start();
                // The flag is set only after start() returns, so stopRecordVideo ignores a
                // recorder that never started.
                videoRecording = true;
            } catch (Exception e) {
                // The recorder is released, which relocks the camera, and the listener is told.
                releaseMediaRecorder();
                if (cameraListener != null)
                    cameraListener.onVideoPrepareError(e.toString());
            }
        }
    }

    /**
     * Stop record video and save video file to device immediately
     */
    public void stopRecordVideo(){
        if(videoRecording){
            // The flag is cleared before stop(), so a repeated call does nothing even when stop()
            // throws.
            videoRecording = false; // reset recording status
            try {
                this.mediaRecorder.stop();
            } catch (Exception ex) {
                // stop() throws when nothing was recorded; the recorder is still released and the
                // camera relocked, and no video is reported.
                releaseMediaRecorder();
                if (this.cameraListener != null)
                    this.cameraListener.onCameraError("Record video fail");
                return;
            }

            releaseMediaRecorder();

            // The back camera's file is reported as it is. Other cameras go through flipVideo
            // instead.
            if (this.cameraConfig.getCameraFacing() == BaseCamera.CAMERA_FACING_BACK)
                this.cameraListener.onVideoRecorded(new File(cameraConfig.getVideoOutputPath()));
            else {
                CameraUtil.flipVideo(this);
            }
        }
    }

    /**
     * Release media recorder.
     */
    private void releaseMediaRecorder(){
        if (this.mediaRecorder != null) {
            this.mediaRecorder.reset();
            this.mediaRecorder.release();

            this.mediaRecorder = null;
            // Relocks the camera that prepareVideoRecorder unlocked for the recorder.
            this.camera.lock();
        }
    }

    /**
     * Return status is recording video of recorded
     *
     * @return boolean
     */
    public boolean isRecordingVideo(){
        return this.videoRecording;
    }

    /**
     * Gets zoom percent
     *
     * @return the zoom percent
     */
    public int getCurrentZoomPercent(){
        return this.cameraConfig.getZoomPercent();
    }

    /**
     * Sets zoom custom.
     * Note that, the percentage must be in integer
     *
     * @param currentPercent the current percent
     */
    public void zoom(int currentPercent){
        // The percent is stored in the config first, so prepareCamera can restore it on a later
        // prepare.
        this.cameraConfig = this.cameraConfig.getEditor().setZoomPercent(currentPercent).apply();
        CameraUtil.zoom(CameraUtil.getZoom(this.maxZoom, currentPercent), this);
    }

    /**
     *  Set flash mode.
     *
     * @param mode the mode
     */
    public void setFlashMode(int mode){
        // Flash is applied only for the back camera. The config is updated before the parameters,
        // so the stored mode persists even if the camera rejects it.
        if(this.cameraConfig.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            this.cameraConfig = this.cameraConfig.getEditor().setFlashMode(mode).apply();
            String flashMode = CameraUtil.convertFlashMode(mode);
            if (this.camera == null) {
                return;
            }

            Camera.Parameters params = this.camera.getParameters();
            params.setFlashMode(flashMode);
            try {
                this.camera.setParameters(params);
            } catch (Exception exception) {}
        } else {
            this.cameraListener.onCameraError(context.getString(R.string.flash_mode_error));
        }
    }

    /**
     * Returns a constant indicating the current flash mode.
     *
     * @return the flash mode
     */
    public int getFlashMode(){
        return this.cameraConfig.getFlashMode();
    }

    /**
     * Release
     */
    public void releaseCamera() {
        if (this.camera != null) {
            // The preview is stopped before the camera is released.
            stopPreview();
            camera.release();
        }
    }

    /**
     * Stop camera preview
     */
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
