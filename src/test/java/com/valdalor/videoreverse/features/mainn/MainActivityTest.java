/*
 * Drives the main screen under Robolectric, pressing each control and checking which screen its
 * intent starts and which analytics events were logged, then checks the exit dialog shown on back.
 * The helpers press a view or pick a dialog row, run the queued main-looper work and pop the next
 * started intent from the activity's shadow, so each call consumes one recorded start in the order
 * they happened. The first test reads the analytics singleton only once, at the end, so every
 * event from the presses above must still be held there.
 */
package com.valdalor.videoreverse.features.mainn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.analytic.tracker.analystic.Event;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.AppEvents;
import com.valdalor.videoreverse.features.library.LibraryActivity;
import com.valdalor.videoreverse.features.menu.MenuActivity;
import com.valdalor.videoreverse.features.purchased.PurchaseActivity;
import com.valdalor.videoreverse.features.saved.SavedListActivity;
import com.valdalor.videoreverse.features.settings.SettingsActivity;
import com.valdalor.videoreverse.features.test.CameraActivity;
import com.valdalor.videoreverse.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Clicks, lets the debouncing listeners re-enable, and returns the screen started. */
    private static Intent click(MainActivity a, View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The record-new-video button opens a list dialog, and performItemClick with position and id
     * both set to which selects that row: 0 is the camera and 1 the library in the test below. The
     * cast assumes the latest dialog is the one just opened.
     */
    private static Intent pick(MainActivity a, int which) {
        a.layoutRecordNewVideo.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Compares the class name of the intent's component, so an intent with no component fails here
     * with a NullPointerException.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsScreenAndIsTracked() {
        // setup() takes the activity through create, start and resume before any control is
        // pressed.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent camera = pick(a, 0);
        assertOpens(CameraActivity.class, camera);
        // A default of -1 makes a missing "mode" extra fail this check.
        assertEquals(AppUtils.MODE_REVERSE, camera.getIntExtra("mode", -1));
        assertOpens(LibraryActivity.class, pick(a, 1));
        Intent loop = click(a, a.layoutLoopNewVideo);
        assertOpens(CameraActivity.class, loop);
        assertEquals(AppUtils.MODE_LOOP, loop.getIntExtra("mode", -1));
        assertOpens(SavedListActivity.class, click(a, a.layoutSaved));
        assertOpens(SettingsActivity.class, click(a, a.imgSettings));
        assertOpens(MenuActivity.class, click(a, a.imgMenu));
        assertOpens(PurchaseActivity.class, click(a, a.imgTrashBox));
        // The banner close button starts an ACTION_VIEW intent rather than a named screen, so only
        // its action is checked.
        assertEquals(Intent.ACTION_VIEW, click(a, a.banner_cross).getAction());

        // Names go into a list so each expected one can be found with contains; neither order nor
        // repeat counts are checked.
        List<String> names = new ArrayList<>();
        for (Event e : AnalyticsManager.getInstance().getEvents()) {
            names.add(e.getName());
        }
        for (String name : new String[]{AppEvents.MAIN_SHOW, AppEvents.SelectReverseDilg_Show,
                AppEvents.SelectReverseDilg_ButtonCamera_Clicked, AppEvents.MAIN_LIBRARYBUTTON_CLICKED,
                AppEvents.MAIN_LOOPBUTTON_CLICKED, AppEvents.MAIN_SAVE_CLICKED, AppEvents.MAIN_SETTINGBUTTON_CLICKED,
                AppEvents.MAIN_SLIDEBUTTON_CLICKED, AppEvents.MainScr_IconRemove_Clicked}) {
            // The name doubles as the failure message, so a failure says which event is missing.
            assertTrue(name, names.contains(name));
        }
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press is expected to show a dialog rather than finish.
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Choosing yes opens the purchase screen; idling runs posted work before the started
        // intent is read.
        exit.findViewById(R.id.btn_yes).performClick();
        shadowOf(getMainLooper()).idle();
        assertOpens(PurchaseActivity.class, shadowOf(a).getNextStartedActivity());

        a.onBackPressed();
        // The second press is answered through the dialog captured above; choosing later ends the
        // activity, which isFinishing reports without it being destroyed.
        exit.findViewById(R.id.btn_later).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
