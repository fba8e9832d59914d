/*
 * Opens CameraActivity through an ActivityController with a "mode" extra. It checks permission
 * requests, attaching and detaching the presenter, and how a recording that fails at once still
 * drives the stop icon, elapsed time and capacity text. Computation work runs on a TestScheduler
 * that moves only when advanced. New-thread and main-thread work run inline on trampoline, so the
 * timer steps happen synchronously inside advanceTimeBy. The record helper polls the looper until
 * a toast appears.
 */
package com.valdalor.videoreverse.features.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.util.AppUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The CameraX recording screen. There is no camera here, so binding and recording fail; the
 * presenter's one-second timers run on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Once all four are granted, the screen requests nothing; without them, the request must name
     * at least these four.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // New-thread and main-thread work run inline on the calling thread, so their results are
        // visible without idling.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private ActivityController<CameraActivity> open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        intent.putExtra("mode", mode);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps record, then waits for the recording thread's failure toast. */
    private void record(CameraActivity activity) throws InterruptedException {
        activity.btnStartCam.performClick();
        // Polls at most 100 times, 20 ms apart, so about two seconds; on timeout it returns
        // quietly and the caller's assertNotNull fails instead.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int shownImage(CameraActivity activity) {
        // Compares the resource id the button's drawable was created from, so icons are checked by
        // id rather than by pixels.
        return shadowOf(activity.btnStartCam.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutPermissionsAsksForThemAndDetachesOnDestroy() {
        ActivityController<CameraActivity> controller = open(AppUtils.MODE_REVERSE);
        CameraActivity activity = controller.get();

        assertSame(activity, activity.presenter.getView());
        // Reverse mode shows capacity as used of a 100 MB cap, zero at the start; loop mode leaves
        // this text empty.
        assertEquals("0MB / 100MB", activity.txtCapacity.getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(activity.presenter.PERMISSION_REQUEST_CODE, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(PERMISSIONS)));

        CameraPresenter presenter = activity.presenter;
        // Walking the lifecycle to destroy must clear the presenter's view, checked through the
        // presenter reference saved beforehand.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
    }

    @Test
    public void reverseRecordingFailsCleanlyAndStopsAtCapacity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CameraActivity activity = open(AppUtils.MODE_REVERSE).get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Binding to a camera fails here, so cameraControl stays null.
        assertNull(activity.cameraControl);

        record(activity);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The toast carries the recording error, whose message from VideoCapture's onError
        // mentions no camera.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no camera"));
        // Despite the failure, the button shows the stop icon, so the screen still counts itself
        // as recording.
        assertEquals(R.drawable.ic_icon_stop, shownImage(activity));

        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        // Three seconds on the clock read 00:02, and capacity stays 0MB because nothing was
        // written to the file.
        assertEquals("00:02", activity.txtTime.getText().toString());
        assertEquals("0MB / 100MB", activity.txtCapacity.getText().toString());

        // The recording file reaches the 100 MB cap (a sparse file of that length).
        File output = new File((String) ReflectionHelpers.getField(activity, "outputFileRecord"));
        try (RandomAccessFile file = new RandomAccessFile(output, "rw")) {
            // 100L keeps the product in long; 100 * 1024 * 1024 = 104857600 bytes, which the next
            // tick reports as 100MB.
            file.setLength(100L * 1024 * 1024);
        }
        try {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertEquals("100MB / 100MB", activity.txtCapacity.getText().toString());
            assertEquals(R.drawable.ic_icon_record, shownImage(activity));
            // Five more seconds leave the time at 00:03, showing the timer stopped once the cap
            // was hit.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            assertEquals("00:03", activity.txtTime.getText().toString());
        } finally {
            // The finally block removes the 100 MB file even when an assertion fails.
            output.delete();
        }
    }

    @Test
    public void loopRecordingStopsAtItsLimit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CameraActivity activity = open(AppUtils.MODE_LOOP).get();
        assertEquals("", activity.txtCapacity.getText().toString());

        record(activity);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals(R.drawable.ic_icon_stop, shownImage(activity));
        // The fourth second ends loop recording: the icon returns to record and the time stays at
        // 00:03.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(R.drawable.ic_icon_record, shownImage(activity));
        assertEquals("00:03", activity.txtTime.getText().toString());
    }
}
