/*
 * Tests the saved-videos screen: it lists media-store clips from folders named Video plus files in
 * the app's output folder, skips clips of a minute or longer, rows whose file is gone and clips
 * from other folders, shows a file found both ways once, and sorts newest first by last-modified
 * time. The list loads in the background, so the test polls until the adapter exists before
 * checking the order, a tap on a cell, and the rescan that follows pause and resume.
 */
package com.valdalor.videoreverse.features.saved;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.data.model.response.VideoModel;
import com.valdalor.videoreverse.features.Clips;
import com.valdalor.videoreverse.features.reverse.ReversePreviewActivity;
import com.valdalor.videoreverse.features.utils.FileUtil;
import com.valdalor.videoreverse.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedListActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a clip lasting secs seconds and sets its last-modified time to time ms, the value the
     * list is sorted by; returns the same file.
     */
    private File clip(File f, int secs, long time) throws Exception {
        Clips.make(f, 160, 120, secs).setLastModified(time);
        return f;
    }

    @Test
    public void listsVideoFoldersAndAppOutputsUnderAMinuteNewestFirst() throws Exception {
        // Storage permission is granted before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Clips.Store store = Robolectric.setupContentProvider(Clips.Store.class, "media");
        File appFolder = new File(FileUtil.makeSubAppFolder(FileUtil.makeAppFolder("ReverseVideo"), "Video"));
        // Times in order: tooLong 4,000,000, elsewhere 3,000,000, output 2,000,000, onlyInFolder
        // 1,500,000, stored 1,000,000; after filtering, the expected list is output, onlyInFolder,
        // stored.
        File output = clip(new File(appFolder, "VID_2.mp4"), 1, 2_000_000L);
        File onlyInFolder = clip(new File(appFolder, "VID_1.mp4"), 1, 1_500_000L);
        File stored = clip(new File(tmp.getRoot(), "Video/a.mp4"), 1, 1_000_000L);
        File elsewhere = clip(new File(tmp.getRoot(), "Camera/b.mp4"), 1, 3_000_000L);
        File tooLong = clip(new File(tmp.getRoot(), "Video/long.mp4"), 61, 4_000_000L);
        // A row whose file is gone is skipped and the rows after it are still read.
        store.addVideo(new File(tmp.getRoot(), "Video/gone.mp4"), 160, 120, 1000);
        // output is in the store and in the app folder yet must appear once; tooLong is given a
        // 61000 ms duration to match its 61 seconds.
        for (File f : new File[]{output, stored, elsewhere, tooLong}) store.addVideo(f, 160, 120, f == tooLong ? 61000 : 1000);

        ActivityController<SavedListActivity> controller = Robolectric.buildActivity(SavedListActivity.class).setup();
        SavedListActivity a = controller.get();
        // Polls until the background load has set the adapter.
        Clips.await(() -> a.videoAdapter != null);
        List<String> paths = new ArrayList<>();
        for (VideoModel v : a.videoList) paths.add(v.getPath());
        assertEquals(Arrays.asList(output.getPath(), onlyInFolder.getPath(), stored.getPath()), paths);

        // Position 2 is the third cell, the stored clip; tapping its image opens the preview with
        // that path in reverse mode.
        a.videoAdapter.getView(2, null, a.gridview).findViewById(R.id.image_view_image_select).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ReversePreviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(stored.getPath(), i.getStringExtra("path"));
        assertEquals(AppUtils.MODE_REVERSE, i.getIntExtra("mode", -1));

        // Back on the screen after a new result: the grid shows the rescan.
        File added = clip(new File(appFolder, "VID_3.mp4"), 1, 5_000_000L);
        // Pausing and resuming makes the screen rescan; the wait ends once VID_3.mp4, the newest
        // at 5,000,000, heads a list of four.
        controller.pause().resume();
        Clips.await(() -> a.videoAdapter.getCount() == 4 && a.videoAdapter.videoList.get(0).getPath().equals(added.getPath()));
        assertEquals(4, a.videoAdapter.getCount());
        assertEquals(added.getPath(), a.videoAdapter.videoList.get(0).getPath());
    }
}
