/*
 * A listener whose callbacks are all empty, so subclasses override only what they need.
 */
package com.training.camera.process;

public class FFCameraListener {

    public void onDebug(String text) {
    }

    public void onProgress(int time, double speed) {
    }

    public void onError(String message) {
    }

    public void onFinish(int outCode) {
    }
}
