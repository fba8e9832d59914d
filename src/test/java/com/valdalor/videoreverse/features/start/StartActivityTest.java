/*
 * Tests the splash screen's ad sequence under Robolectric. RxJava's computation scheduler is
 * swapped for a TestScheduler, so the activity's timed work moves only when tick advances that
 * clock. The ad load states are written into private fields by reflection before ticking. The
 * cases cover a paid user going straight to MainActivity, a loaded interstitial beating the native
 * card, and the native card waiting for a pending interstitial. They also cover a cross card with
 * an install button appearing when both ads fail or time runs out.
 */
package com.valdalor.videoreverse.features.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obrinex.inappbilling.data.AppPreference;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.mainn.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final TestScheduler ticker = new TestScheduler();

    @Before
    public void setUp() {
        // Every request for the computation scheduler gets this one TestScheduler, and it is set
        // before each activity is built so its timers use it from creation.
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticker);
    }

    @After
    public void tearDown() {
        // Resets the handler so the TestScheduler does not carry over into other test classes.
        RxJavaPlugins.reset();
    }

    /** Starts the splash and lets both ad stand-ins answer (no fill). */
    private StartActivity start() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private void tick(long seconds) {
        ticker.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Advancing the clock only fires the scheduled work; idling the looper then runs what that
        // work posted to the main thread.
        shadowOf(getMainLooper()).idle();
    }

    /** Puts the ad load states (-1 pending, 1 loaded, 0 failed) the ticker reads. */
    private static void loadState(StartActivity a, int full, int nativeFb) throws Exception {
        // The fields are private, so they are set by reflection; if StartActivity renames them,
        // getDeclaredField throws NoSuchFieldException and the test fails.
        Field f = StartActivity.class.getDeclaredField("checkLoadFullAds");
        f.setAccessible(true);
        f.setInt(a, full);
        f = StartActivity.class.getDeclaredField("checkAdsNativeFB");
        f.setAccessible(true);
        f.setInt(a, nativeFb);
    }

    private static void assertOpensMain(StartActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private static boolean showsCrossCard(StartActivity a) {
        // The cross card is told apart from a visible native ad card by its install button, since
        // both appear in layoutNativeFB.
        return a.layoutNativeFB.getVisibility() == View.VISIBLE && a.layoutNativeFB.findViewById(R.id.btn_install) != null;
    }

    @Test
    public void unpaidShowsCrossCardAfterBothAdsFailAndCloseOpensMain() {
        StartActivity a = start();
        // Back is ignored while the ads are still being decided: no activity is started yet.
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        tick(1);
        assertTrue(showsCrossCard(a));
        assertEquals(View.VISIBLE, a.imgClose.getVisibility());
        a.imgClose.performClick();
        assertOpensMain(a);
    }

    @Test
    public void paidGoesStraightToMain() {
        // With billing already marked paid, setup alone starts MainActivity, with no idling or
        // ticking.
        AppPreference.getInstance(RuntimeEnvironment.getApplication()).pushStateBilling(true);
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertOpensMain(a);
    }

    @Test
    public void loadedInterstitialWinsOverNativeCard() throws Exception {
        StartActivity a = start();
        loadState(a, 1, 1);
        tick(1);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(View.GONE, a.layoutNativeFB.getVisibility());
        a.onBackPressed();
        assertOpensMain(a);
    }

    @Test
    public void nativeCardWaitsForPendingInterstitialUntilTickSeven() throws Exception {
        StartActivity a = start();
        loadState(a, -1, 1);
        // With the interstitial still pending, seven seconds keep the native card hidden; the next
        // tick shows it.
        tick(7);
        assertEquals(View.GONE, a.layoutNativeFB.getVisibility());
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        tick(1);
        assertEquals(View.VISIBLE, a.layoutNativeFB.getVisibility());
        assertFalse(showsCrossCard(a));
        a.onBackPressed();
        assertOpensMain(a);
    }

    @Test
    public void nativeCardShowsAtOnceWhenInterstitialFailed() throws Exception {
        StartActivity a = start();
        loadState(a, 0, 1);
        tick(1);
        assertEquals(View.VISIBLE, a.imgClose.getVisibility());
        assertFalse(showsCrossCard(a));
    }

    @Test
    public void crossCardReplacesPendingAdsWhenTimeIsUp() throws Exception {
        StartActivity a = start();
        // With both ads pending, eight seconds pass with the close button still hidden; the ninth
        // second brings the cross card.
        loadState(a, -1, -1);
        tick(8);
        assertEquals(View.GONE, a.imgClose.getVisibility());
        tick(1);
        assertTrue(showsCrossCard(a));
    }
}
