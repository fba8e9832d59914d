/*
 * Drives CameraView against Robolectric's camera shadows on a phone that, unless a test changes
 * it, reports one back camera with 480p camcorder profiles. setUp creates an activity, turns on
 * both camera features and registers the camera. attach places the view in a 720x1280 layout and
 * routes its callbacks into the events list, which tests read in order. The tests cover three
 * areas: preview, focus, zoom, flash, recording and release; attribute-driven settings and the
 * front camera's flash refusal; and recording on a front-only phone whose flip after recording
 * fails.
 */
package com.training.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The CameraView control on a phone with one back camera (Robolectric's camera shadow).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraViewTest {
    private Activity activity;
    /**
     * Each listener callback appends one string, so events.get(n) is the n-th callback of the
     * test, and the prefix tells a recording from an error.
     */
    private final List<String> events = new ArrayList<>();
    private final CameraListener listener = new CameraListener() {
        @Override
        public void onVideoRecorded(File videoFile) {
            events.add("recorded " + videoFile.getPath());
        }

        @Override
        public void onCameraError(String message) {
            events.add("error " + message);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        // Profiles are added for ids 0 and 1, each 720x480 video at 30 fps and 2,000,000 bit/s
        // with mono 44100 Hz audio, so a profile lookup for either id finds a 480p entry.
        for (int id = 0; id < 2; id++) {
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_480P,
                    ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30,
                            720, 480, 3, 96000, 44100, 1));
        }
    }

    private static void addCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Registers the camera under id 0; the front-only test clears the shadow's camera list
        // first, so only its front camera remains.
        ShadowCamera.addCameraInfo(0, info);
    }

    private CameraView attach(CameraView cameraView) {
        LinearLayout parent = new LinearLayout(activity);
        activity.setContentView(parent);
        // A 720x1280 size makes the view portrait, which the focus-area case below relies on.
        parent.addView(cameraView, new LinearLayout.LayoutParams(720, 1280));
        cameraView.setCameraListener(listener);
        return cameraView;
    }

    @Test
    public void previewZoomFlashAndRecording() {
        CameraView cameraView = attach(new CameraView(activity, BaseCamera.CAMERA_FACING_BACK));
        // The camera is read from the view's private cameraManager field so the test can check the
        // parameters CameraView actually set on it.
        Camera camera = ((CameraManager) ReflectionHelpers.getField(cameraView, "cameraManager")).getCamera();

        // What the view does once its surface texture is available.
        cameraView.prepareCamera();
        cameraView.startPreview();
        assertTrue(cameraView.isCameraReady());
        assertTrue(shadowOf(camera).isPreviewing());

        // A tap near the bottom right of the portrait preview: the sensor is turned 90 degrees, so
        // the area sits at its top right, inside -1000..1000.
        cameraView.layout(0, 0, 720, 1280);
        cameraView.handlerAreaFocus(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700, 1260, 0));
        Rect area = camera.getParameters().getFocusAreas().get(0).rect;
        // The expected rect is in the driver's -1000..1000 coordinates and touches the 1000 and
        // -1000 bounds, leaving an area 187 wide (1000 - 813) and 333 high (-667 - -1000).
        assertEquals(new Rect(813, -1000, 1000, -667), area);

        cameraView.zoom(50);
        // The config reports back the 50 percent passed to zoom.
        assertEquals(50, cameraView.getCameraConfig().getZoomPercent());

        cameraView.setFlashMode(BaseCamera.FLASH_ON);
        assertEquals(BaseCamera.FLASH_ON, cameraView.getFlashMode());
        // The view keeps FLASH_ON as its own mode but applies it to the camera as torch, while
        // FLASH_AUTO is applied as the driver's auto mode.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        cameraView.setFlashMode(BaseCamera.FLASH_AUTO);
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, camera.getParameters().getFlashMode());

        cameraView.startRecordVideo();
        assertTrue(cameraView.isRecordingVideo());
        cameraView.stopRecordVideo();
        assertFalse(cameraView.isRecordingVideo());
        // A normal stop gives exactly one onVideoRecorded callback, carrying the config's output
        // path, as the first event.
        assertEquals("recorded " + cameraView.getCameraConfig().getVideoOutputPath(), events.get(0));

        // A recording stopped before any data throws in stop(): the recorder is still released.
        cameraView.startRecordVideo();
        List<String> recorderCalls = new ArrayList<>();
        // This recorder is swapped in after start; it throws from stop() and logs release(), so
        // the test can see whether the view still releases it when stop fails.
        ReflectionHelpers.setField(ReflectionHelpers.getField(cameraView, "cameraManager"), "mediaRecorder", new MediaRecorder() {
            @Override
            public void stop() {
                throw new IllegalStateException("no data");
            }

            @Override
            public void release() {
                recorderCalls.add("release");
            }
        });
        cameraView.stopRecordVideo();
        // The failed stop reaches the listener as an error callback, the second event after the
        // earlier recording.
        assertEquals("error Record video fail", events.get(1));
        assertEquals(Arrays.asList("release"), recorderCalls);

        cameraView.releaseCamera();
        // releaseCamera must free the shadow camera.
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void attributesPickBitRateAndFrontCameraRefusesFlash() {
        CameraView auto6 = new CameraView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.autoBitrate, "1").addAttribute(R.attr.videoQuality, "3").build());
        CameraView auto5 = new CameraView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.autoBitrate, "1").addAttribute(R.attr.videoQuality, "0").build());
        CameraView manual = new CameraView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.videoQuality, "3").build());
        // With autoBitrate set, videoQuality 3 gives 6M and 0 gives 5M. Without it, quality 3
        // gives 4M, so the flag changes the bit rate chosen for the same quality.
        assertEquals("6M", auto6.getCameraConfig().getOutputBitRate());
        assertEquals("5M", auto5.getCameraConfig().getOutputBitRate());
        assertEquals("4M", manual.getCameraConfig().getOutputBitRate());
        assertEquals(3, manual.getCameraConfig().getVideoQuality());

        CameraView front = attach(new CameraView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cameraFacing, "front").addAttribute(R.attr.flashMode, "0").build()));
        // The flashMode attribute 0 reads back as FLASH_OFF.
        assertEquals(BaseCamera.FLASH_OFF, front.getFlashMode());
        front.setFlashMode(BaseCamera.FLASH_ON);
        // Asking a front camera for flash produces one error event carrying the flash_mode_error
        // string.
        assertEquals("error " + activity.getString(R.string.flash_mode_error), events.get(0));

        // No back camera to open: the flash mode is still kept.
        ShadowCamera.clearCameraInfo();
        CameraView back = new CameraView(activity, BaseCamera.CAMERA_FACING_BACK);
        back.setFlashMode(BaseCamera.FLASH_ON);
        assertEquals(BaseCamera.FLASH_ON, back.getFlashMode());
    }

    @Test
    public void phoneWithOnlyAFrontCameraRecordsAndKeepsTheClipWhenTheFlipFails() throws Exception {
        ShadowCamera.clearCameraInfo();
        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        // FEATURE_CAMERA is off while FEATURE_CAMERA_ANY stays on, as on a phone with only a front
        // camera, so recording must not depend on a back camera.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        CameraView front = attach(new CameraView(activity, BaseCamera.CAMERA_FACING_FRONT));
        front.prepareCamera();
        front.startPreview();
        front.startRecordVideo();
        assertTrue(front.isRecordingVideo());

        File recorded = new File(front.getCameraConfig().getVideoOutputPath());
        // Overwrites the recording with bytes that are not video, so the flip that runs after stop
        // fails.
        Files.write(recorded.toPath(), "not a video".getBytes());
        front.stopRecordVideo();
        assertEquals("error Video flip fail", events.get(0));
        // The flip failure is reported as an error, yet the unflipped file is left in place.
        assertTrue(recorded.exists());
    }
}
