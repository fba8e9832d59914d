// Stand-in for CameraX's FocusMeteringAction (device stand-in: no camera here).
package androidx.camera.core;

public final class FocusMeteringAction {
    private FocusMeteringAction() {
    }

    public static class Builder {
        public Builder(MeteringPoint point) {
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
