package com.training.camera;

/**
 * Settings of one camera view: facing, flash, zoom, focus, output file, bit rates and quality.
 * Built through Editor; an Editor from getEditor changes this same instance, so a change is seen
 * at once by everyone holding the config, and apply returns that instance rather than a copy.
 */
public class CameraConfig {
    private int cameraFacing;
    private int flashMode;
    private int zoomPercent;
    private boolean areaFocus;
    private boolean autoFocus;
    private String videoOutputPath;
    private int videoBitRate;
    private int videoQuality;
    private String outputBitRate;

    private CameraConfig() {
    }

    /**
     * The facing set through setCameraFacing (BaseCamera.CAMERA_FACING_BACK or _FRONT); the
     * camera helpers match it against Camera.CameraInfo.facing.
     */
    public int getCameraFacing() {
        return cameraFacing;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public int getZoomPercent() {
        return zoomPercent;
    }

    public boolean areaFocusEnabled() {
        return areaFocus;
    }

    public boolean autoFocusEnabled() {
        return autoFocus;
    }

    public String getVideoOutputPath() {
        return videoOutputPath;
    }

    /**
     * Bits per second for the recorder; 0 keeps the camcorder profile's own rate.
     */
    public int getVideoBitRate() {
        return videoBitRate;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    /**
     * FFmpeg's -b:v value used when the front camera's video is flipped, e.g. "4M".
     */
    public String getOutputBitRate() {
        return outputBitRate;
    }

    public Editor getEditor() {
        return new Editor(this);
    }

    public static class Editor {
        private CameraConfig cameraConfig;

        public Editor() {
            cameraConfig = new CameraConfig();
        }

        private Editor(CameraConfig cameraConfig) {
            this.cameraConfig = cameraConfig;
        }

        public Editor setCameraFacing(int cameraFacing) {
            cameraConfig.cameraFacing = cameraFacing;
            return this;
        }

        public Editor setFlashMode(int flashMode) {
            cameraConfig.flashMode = flashMode;
            return this;
        }

        public Editor setZoomPercent(int zoomPercent) {
            cameraConfig.zoomPercent = zoomPercent;
            return this;
        }

        public Editor enableAreaFocus(boolean areaFocus) {
            cameraConfig.areaFocus = areaFocus;
            return this;
        }

        public Editor enableAutoFocus(boolean autoFocus) {
            cameraConfig.autoFocus = autoFocus;
            return this;
        }

        public Editor setVideoOutputPath(String videoOutputPath) {
            cameraConfig.videoOutputPath = videoOutputPath;
            return this;
        }

        public Editor setVideoBitRate(int videoBitRate) {
            cameraConfig.videoBitRate = videoBitRate;
            return this;
        }

        public Editor setVideoQuality(int videoQuality) {
            cameraConfig.videoQuality = videoQuality;
            return this;
        }

        public Editor setOutputBitRate(String outputBitRate) {
            cameraConfig.outputBitRate = outputBitRate;
            return this;
        }

        public CameraConfig apply() {
            return cameraConfig;
        }
    }
}
