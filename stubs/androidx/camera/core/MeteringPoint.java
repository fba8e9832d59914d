// Stand-in for CameraX's MeteringPoint: a tap position to focus on (device stand-in: no camera
// here focuses).
package androidx.camera.core;

public class MeteringPoint {
    MeteringPoint() {
    }
}
