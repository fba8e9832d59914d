/*
 * Drives ShareActivity under Robolectric end to end. It writes a small clip into the app's video
 * folder and opens the screen with that path in the "path_video" extra. Tapping share must start a
 * chooser wrapping a SEND intent that carries a content URI with read permission. Tapping
 * create-new must then start MainActivity and finish the screen.
 */
package com.valdalor.videoreverse.features.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.Clips;
import com.valdalor.videoreverse.features.mainn.MainActivity;
import com.valdalor.videoreverse.features.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Test
    public void sharesGivenPathAndCreatesNew() throws Exception {
        // The clip is made with arguments 160, 120 and 1 at ReverseVideo/Video/VID_1.mp4, and the
        // content URI asserted below ends in that same relative path.
        String path = Clips.make(new File(FileUtil.makeSubAppFolder(FileUtil.makeAppFolder("ReverseVideo"), "Video"), "VID_1.mp4"), 160, 120, 1).getPath();
        Clips.phoneStorage();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("path_video", path);
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, start).setup().get();

        a.findViewById(R.id.layout_share).performClick();
        // Idling the main looper runs any work the click posted there before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser only carries ACTION_CHOOSER; the SEND intent with type, stream and flags is
        // nested in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse("content://com.valdalor.videoreverse.provider/external_files/DCIM/ReverseVideo/Video/VID_1.mp4"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        a.layoutCreateNew.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
