// Stand-in for CameraX's CameraControl (device stand-in: no camera here).
package androidx.camera.core;

public interface CameraControl {
    void setZoomRatio(float ratio);

    void startFocusAndMetering(FocusMeteringAction action);
}
