// Stand-in for CameraX's MeteringPointFactory (device stand-in: no camera here).
package androidx.camera.core;

public class MeteringPointFactory {
    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
