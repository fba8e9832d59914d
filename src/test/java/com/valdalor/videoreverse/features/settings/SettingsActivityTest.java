/*
 * Tests the settings and menu screens: the notification switch posts or clears one notification
 * and its choice carries over to the next screen instance, and the policy, share and back buttons
 * start the expected intents or finish the screen. click() presses a view by id, runs queued
 * main-looper work and pops the next started intent.
 */
package com.valdalor.videoreverse.features.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valdalor.videoreverse.Constants;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.menu.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void switchPostsOrClearsNotificationAndShowsStoredChoice() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE));
        assertFalse(a.swSetNotification.isChecked());
        // Turning the switch on posts one notification at once, without any idling.
        a.swSetNotification.setChecked(true);
        assertEquals(1, notifications.size());

        // A new instance reads the stored choice, so its switch starts checked.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(again.swSetNotification.isChecked());
        again.swSetNotification.setChecked(false);
        assertEquals(0, notifications.size());
        // A third instance shows the off choice stored just above.
        assertFalse(Robolectric.buildActivity(SettingsActivity.class).setup().get().swSetNotification.isChecked());
    }

    @Test
    public void policyOpensBrowserAndBackCloses() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent policy = click(a, R.id.btn_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Constants.POLICY_URL, policy.getDataString());
        // Back's started intent is not checked; only that the screen finishes.
        click(a, R.id.img_back_setting);
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuSharesStoreLinkOpensPolicyAndGoesBack() {
        MenuActivity a = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent chooser = click(a, R.id.layout_share);
        // Share goes through a chooser; the text is the store link with the package name appended.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constants.PLAY_STORE_LINK + "com.valdalor.videoreverse", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Constants.POLICY_URL, click(a, R.id.btn_policy).getDataString());
        click(a, R.id.img_back);
        assertTrue(a.isFinishing());
    }
}
