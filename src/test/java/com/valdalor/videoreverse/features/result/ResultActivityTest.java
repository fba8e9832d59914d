/*
 * Tests the result screen: it plays the file named by PATH_PRODUCT, toasts where it was saved,
 * shares it as a content Uri with read permission, and its create-new button returns to a cleared
 * main screen and finishes. The clip is written into the app's own output folder so the file
 * provider can map it to a Uri. A second test opens the screen with no extras and checks that
 * share starts nothing.
 */
package com.valdalor.videoreverse.features.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.valdalor.videoreverse.features.Clips;
import com.valdalor.videoreverse.features.mainn.MainActivity;
import com.valdalor.videoreverse.features.utils.FileUtil;
import com.valdalor.videoreverse.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    @Test
    public void playsProductSharesItAndCreatesNew() throws Exception {
        // Writes a 160 by 120, one-second clip named VID_1.mp4 in the Video subfolder of the app's
        // ReverseVideo folder.
        String path = Clips.make(new File(FileUtil.makeSubAppFolder(FileUtil.makeAppFolder("ReverseVideo"), "Video"), "VID_1.mp4"), 160, 120, 1).getPath();
        Clips.phoneStorage();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("PATH_PRODUCT", path).putExtra("MODE", AppUtils.MODE_REVERSE);
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class, start).setup().get();
        ShadowVideoView video = shadowOf(a.videoView);
        assertEquals(path, video.getVideoPath());
        // The START state shows playback was begun during setup, not just a path set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Saved to: " + path, ShadowToast.getTextOfLatestToast());

        a.layoutShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Share goes through a chooser; the send intent itself sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // A content Uri of the app's file provider, which the receiving app may read.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.valdalor.videoreverse.provider/external_files/DCIM/ReverseVideo/Video/VID_1.mp4",
                stream.toString());
        // Tests the read-grant bit with a mask, since other flags may be set alongside it.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        a.layoutCreateNew.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Flags are compared exactly, so any extra flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAVideoShareDoesNothing() {
        // Built with no intent extras, so the screen has no product path.
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class).setup().get();
        a.layoutShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // null means the press recorded no activity start.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
