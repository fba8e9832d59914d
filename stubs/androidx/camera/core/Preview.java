// Stand-in for CameraX's Preview use case (device stand-in: no camera here, so no frame is shown).
package androidx.camera.core;

public final class Preview extends UseCase {

    private Preview() {
    }

    /**
     * Kept only until a camera would deliver frames; none does here.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
