/*
 * Resolves the launcher activity from the manifest the same way AppLauncher does, then starts it.
 * The test checks that this activity is StartActivity and that Robolectric created
 * VideoReverseApplication as its Application, so the manifest wiring of both is covered.
 */
package com.valdalor.videoreverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdalor.videoreverse.features.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityStartsWithTheManifestsApplication() throws Exception {
        Class<? extends Activity> launcher = AppLauncher.launcherActivity();
        Activity activity = Robolectric.buildActivity(launcher).setup().get();

        assertEquals(StartActivity.class, launcher);
        assertTrue(activity.getApplication() instanceof VideoReverseApplication);
    }
}
