// Stand-in for CameraX's UseCase: the common type of Preview and VideoCapture (device stand-in).
package androidx.camera.core;

public abstract class UseCase {
}
