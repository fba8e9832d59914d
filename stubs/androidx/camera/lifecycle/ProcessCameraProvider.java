// Stand-in for CameraX's ProcessCameraProvider (device stand-in: this machine has no camera, so the
// provider never becomes available and getInstance's future fails).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {

    private ProcessCameraProvider() {
    }

    /**
     * The future is already done: get throws an ExecutionException whose cause says there is no
     * camera; listeners run on their executor.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new NoCameraFuture();
    }

    public void unbindAll() {
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                  UseCase... useCases) {
        throw new IllegalArgumentException("No camera on this device");
    }

    private static final class NoCameraFuture implements ListenableFuture<ProcessCameraProvider> {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public ProcessCameraProvider get() throws ExecutionException {
            throw new ExecutionException(new IllegalStateException("No camera on this device"));
        }

        @Override
        public ProcessCameraProvider get(long timeout, TimeUnit unit) throws ExecutionException {
            return get();
        }
    }
}
