// Stand-in for CameraX's VideoCapture use case (device stand-in: no camera can be bound here, so a
// recording reports onError).
package androidx.camera.core;

import java.io.File;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {
    public static final int ERROR_INVALID_CAMERA = 5;

    private VideoCapture() {
    }

    /**
     * Without a bound camera nothing can be recorded: the callback's onError runs on the executor.
     */
    public void startRecording(OutputFileOptions outputFileOptions, Executor executor,
                               OnVideoSavedCallback callback) {
        executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA,
                "Not bound to a camera: no camera on this device", null));
    }

    /**
     * Nothing is recording, so there is nothing to stop.
     */
    public void stopRecording() {
    }

    public void onDetached() {
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileOptions {
        private OutputFileOptions() {
        }

        public static final class Builder {
            public Builder(File file) {
            }

            public OutputFileOptions build() {
                return new OutputFileOptions();
            }
        }
    }

    public static final class OutputFileResults {
        private OutputFileResults() {
        }
    }

    public static final class Builder {
        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
