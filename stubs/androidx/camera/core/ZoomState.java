// Stand-in for CameraX's ZoomState (device stand-in: no camera here).
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();
}
