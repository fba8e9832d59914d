/*
 * A TextureView that owns a CameraManager and a CameraConfig, built either from a facing value
 * passed in code or from XML attributes. Both paths build the config, create the manager and
 * install a surface listener. When the surface becomes available, that listener prepares the
 * camera, starts the preview and marks the view ready. Public methods forward to the manager:
 * focus, recording and zoom are ignored until the ready flag is set, and releasing the camera or
 * stopping the preview clears the flag. changeCamera swaps this view for a new instance with
 * another facing inside the same LinearLayout parent.
 */
package com.training.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.LinearLayout;

public class CameraView extends TextureView {

    private CameraManager cameraManager;
    private CameraConfig cameraConfig;
    /**
     * The flag is set by startPreview and by the surface callback, and it is cleared by
     * releaseCamera and stopPreview.
     */
    private boolean cameraReady = false;

    public CameraView(Context context, int cameraFacing) {
        super(context);
        initDefault(cameraFacing);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(context, attrs);
    }

    private void initDefault(int cameraFacing) {
        // These values are fixed: flash off, zoom 0, area focus on, auto focus off, video bit rate
        // 0, 480P quality and an output bit rate of "4M". Only the facing comes from the caller.
        CameraConfig.Editor editor = new CameraConfig.Editor()
                .setCameraFacing(cameraFacing)
                .setFlashMode(BaseCamera.FLASH_OFF)
                .setZoomPercent(0)
                .enableAreaFocus(true)
                .enableAutoFocus(false)
                .setVideoOutputPath(CameraUtil.getDefaultVideoOutputPath())
                .setVideoBitRate(0)
                .setVideoQuality(BaseCamera.VIDEO_QUALITY_480P)
                .setOutputBitRate("4M");
        cameraConfig = editor.apply();
        cameraManager = new CameraManager(this, cameraConfig);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // prepareCamera runs before startPreview, and the view is marked ready only after
                // both calls return.
                prepareCamera();
                startPreview();
                cameraReady = true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false tells TextureView not to release the SurfaceTexture itself. The
                // camera is not released in this callback either.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    /**
     * Reads the styled attributes, falling back to the default given for each one. Only zoom
     * values above 100 are rejected, so a negative zoomPercent passes through.
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CameraView, 0, 0);
        int cameraFacing = typedArray.getInteger(R.styleable.CameraView_cameraFacing, BaseCamera.CAMERA_FACING_BACK);
        int zoomPercent = typedArray.getInteger(R.styleable.CameraView_zoomPercent, 0);
        int flashMode = typedArray.getInteger(R.styleable.CameraView_flashMode, BaseCamera.FLASH_OFF);
        if (zoomPercent > 100) {
            throw new IllegalArgumentException("0 <= zoomPercent <= 100");
        }
        // Boolean attributes are stored as integers, and only the value 1 enables the feature.
        int areaFocus = typedArray.getInteger(R.styleable.CameraView_focusArea, 0);
        int enableAutoFocus = typedArray.getInteger(R.styleable.CameraView_autoFocus, 0);
        int videoBitRate = typedArray.getInteger(R.styleable.CameraView_videoBitRate, 0);
        int videoQuality = typedArray.getInteger(R.styleable.CameraView_videoQuality, BaseCamera.VIDEO_QUALITY_480P);
        int enableAutoBitRate = typedArray.getInteger(R.styleable.CameraView_autoBitrate, 0);
        String bitRateStr = "4M";
        // With auto bit rate on, QVGA or lowest quality gives "5M", and 1080P, 2160P or highest
        // gives "6M". Other qualities, such as the default 480P, keep "4M", as they also do when
        // auto bit rate is off.
        if (enableAutoBitRate == 1) {
            switch (videoQuality) {
                case BaseCamera.VIDEO_QUALITY_QVGA:
                case BaseCamera.VIDEO_QUALITY_LOWEST:
                    bitRateStr = "5M";
                    break;
                case BaseCamera.VIDEO_QUALITY_1080P:
                case BaseCamera.VIDEO_QUALITY_2160P:
                case BaseCamera.VIDEO_QUALITY_HIGHEST:
                    bitRateStr = "6M";
                    break;
            }
        }

        // Flash is only configurable for the back camera.
        CameraConfig.Editor editor = new CameraConfig.Editor()
                .setCameraFacing(cameraFacing)
                .setFlashMode(cameraFacing != BaseCamera.CAMERA_FACING_BACK ? BaseCamera.FLASH_OFF : flashMode)
                .setZoomPercent(zoomPercent)
                .enableAreaFocus(areaFocus == 1)
                .enableAutoFocus(enableAutoFocus == 1)
                .setVideoOutputPath(CameraUtil.getDefaultVideoOutputPath())
                .setVideoBitRate(videoBitRate)
                .setVideoQuality(videoQuality)
                .setOutputBitRate(bitRateStr);
        cameraConfig = editor.apply();
        // The TypedArray is recycled only after its last read, because reading from it after
        // recycle is not allowed.
        typedArray.recycle();

        cameraManager = new CameraManager(this, cameraConfig);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                prepareCamera();
                startPreview();
                cameraReady = true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public boolean isCameraReady() {
        return cameraReady;
    }

    public void setCameraListener(CameraListener cameraListener) {
        cameraManager.setCameraListener(cameraListener);
    }

    public void prepareCamera() {
        cameraManager.prepareCamera();
    }

    public void startPreview() {
        cameraManager.startPreview();
        // Setting the flag here lets a caller resume guarded operations after stopPreview without
        // waiting for a new surface callback.
        cameraReady = true;
    }

    public void handlerAreaFocus(MotionEvent event) {
        // Touch events that arrive before the preview is ready are dropped.
        if (isCameraReady()) {
            cameraManager.handlerFocusArea(event);
        }
    }

    public void takePicture() {
        // Unlike focus, recording and zoom, this call forwards without checking the ready flag.
        cameraManager.takePicture();
    }

    public void startRecordVideo() {
        if (isCameraReady()) {
            cameraManager.startRecordVideo();
        }
    }

    public void stopRecordVideo() {
        if (isCameraReady()) {
            cameraManager.stopRecordVideo();
        }
    }

    public boolean isRecordingVideo() {
        return cameraManager.isRecordingVideo();
    }

    public void zoom(int percentZoom) {
        if (isCameraReady()) {
            cameraManager.zoom(percentZoom);
        }
    }

    public int getCurrentZoomPercent() {
        return cameraManager.getCurrentZoomPercent();
    }

    public void setFlashMode(int flashMode) {
        cameraManager.setFlashMode(flashMode);
    }

    public int getFlashMode() {
        return cameraManager.getFlashMode();
    }

    public CameraConfig getCameraConfig() {
        return this.cameraConfig;
    }

    public void releaseCamera() {
        // The flag is cleared before the release, so guarded calls made during or after it are
        // ignored.
        cameraReady = false;
        cameraManager.releaseCamera();
    }

    public void stopPreview() {
        cameraReady = false;
        cameraManager.stopPreview();
    }

    /**
     * The surface listener is removed first so this view's callback cannot prepare the camera
     * again. The parent must be a LinearLayout or the cast throws, and all of its children are
     * removed, not just this view. The new view is built through the code-only constructor, so XML
     * settings other than facing are not carried over. Callers must keep using the returned view.
     */
    public CameraView changeCamera(CameraListener cameraListener, int cameraFacing) {
        setSurfaceTextureListener(null);
        releaseCamera();
        LinearLayout linearLayout = (LinearLayout) getParent();
        linearLayout.removeAllViews();
        CameraView cameraView = new CameraView(linearLayout.getContext(), cameraFacing);
        cameraView.setCameraListener(cameraListener);
        linearLayout.addView(cameraView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cameraView.setLayoutParams(layoutParams);
        return cameraView;
    }
}
