/*
 * Opens CameraActivity with each mode extra and checks the cameraview limits and capacity text
 * that the mode chose. Each activity is taken through pause, stop and destroy before the next one
 * starts.
 */
package com.valdalor.videoreverse.features.camera;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.otaliastudios.cameraview.controls.Mode;
import com.valdalor.videoreverse.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The second camera screen (cameraview library) opens in both modes; nothing routes to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    private ActivityController<CameraActivity> open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        // The mode extra is the only input; AppUtils.MODE_REVERSE or MODE_LOOP picks the settings.
        intent.putExtra("mode", mode);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup();
    }

    @Test
    public void opensInReverseAndLoopMode() {
        ActivityController<CameraActivity> reverse = open(AppUtils.MODE_REVERSE);
        CameraActivity activity = reverse.get();
        assertEquals("0MB / 100MB", activity.txtCapacity.getText().toString());
        assertEquals(Mode.VIDEO, activity.camera.getMode());
        // Reverse mode caps a recording by size: 100 * 1000000 bytes, matching the 100MB shown in
        // the capacity text.
        assertEquals(100 * 1000000L, activity.camera.getVideoMaxSize());
        reverse.pause().stop().destroy();

        ActivityController<CameraActivity> loop = open(AppUtils.MODE_LOOP);
        activity = loop.get();
        assertEquals("", activity.txtCapacity.getText().toString());
        // Loop mode caps a recording by time instead, at 2000 ms, and leaves the capacity text
        // empty.
        assertEquals(2000, activity.camera.getVideoMaxDuration());
        loop.pause().stop().destroy();
    }
}
