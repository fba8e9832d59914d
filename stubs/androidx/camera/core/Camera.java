// Stand-in for CameraX's Camera (device stand-in: this machine has no camera, so none is ever bound).
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
