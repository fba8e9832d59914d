/*
 * Runs LibraryActivity against a fake media store registered under authority "media" and filled
 * with real ffmpeg clips whose modification times set their order. setUp installs the store and
 * grants storage permissions. clip makes a file, stamps its time and adds its row, and open waits
 * for the loader until the adapter exists. tapFirst lays out the grid, taps the first tile and
 * waits for an activity start or a toast. The tests cover filtering and ordering, rescanning on
 * resume, denied permissions, the empty state, scaling of oversized clips and a failed scale.
 */
package com.valdalor.videoreverse.features.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.data.model.response.VideoModel;
import com.valdalor.videoreverse.features.Clips;
import com.valdalor.videoreverse.features.reverse.ReversePreviewActivity;
import com.valdalor.videoreverse.util.AppUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Clips.Store store;

    @Before
    public void setUp() {
        // Registering under "media", the MediaStore authority, makes the activity's media queries
        // reach this SQLite-backed store.
        store = Robolectric.setupContentProvider(Clips.Store.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private File clip(String name, int w, int h, int secs, long time) throws Exception {
        File f = Clips.make(new File(tmp.getRoot(), name + ".mp4"), w, h, secs);
        // This time becomes date_added in seconds (1_000_000 ms gives 1000), which the tests use
        // to order the list.
        f.setLastModified(time);
        store.addVideo(f, w, h, secs * 1000L);
        return f;
    }

    private LibraryActivity open() throws Exception {
        LibraryActivity a = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // Loading runs off the main thread; await keeps idling the main looper until the adapter
        // has been made, for up to 60 s.
        Clips.await(() -> a.videoAdapter != null);
        return a;
    }

    /** Taps the first tile and waits for the preview to open or a toast to show. */
    private Intent tapFirst(LibraryActivity a) throws Exception {
        // Measuring and laying out the RecyclerView at 1080x1920 makes it bind views; without a
        // layout there is no holder for position 0.
        a.rcvLibrary.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.rcvLibrary.layout(0, 0, 1080, 1920);
        a.rcvLibrary.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_video_nearly_top).performClick();
        Clips.await(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // Returns null when only a toast showed, which failedScaleShowsToastAndStays relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsShortClipsNewestFirstDroppingSameTimeDuplicates() throws Exception {
        File old = clip("old", 160, 120, 1, 1_000_000L);
        File newer = clip("new", 160, 120, 1, 3_000_000L);
        clip("same", 160, 120, 1, 3_000_000L);
        clip("long", 160, 120, 61, 5_000_000L);
        LibraryActivity a = open();
        List<String> paths = new ArrayList<>();
        for (VideoModel v : a.videoList) paths.add(v.getPath());
        // Of four clips only new and old remain. long is dropped for its 61 s length, and same is
        // dropped for sharing new's 3_000_000 time, which leaves new first as the newer clip.
        assertEquals(Arrays.asList(newer.getPath(), old.getPath()), paths);
        assertEquals(2, a.rcvLibrary.getAdapter().getItemCount());
        assertEquals(View.GONE, a.layoutNoVideo.getVisibility());
    }

    @Test
    public void rescanOnReturnRefillsTheGridListOnTheMainThread() throws Exception {
        clip("old", 160, 120, 1, 1_000_000L);
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        LibraryActivity a = controller.get();
        Clips.await(() -> a.videoAdapter != null);
        clip("new", 160, 120, 1, 2_000_000L);
        // The current loader thread is kept so the loop below can tell when resume has started a
        // new one.
        Object firstLoad = ReflectionHelpers.getField(a, "thread");
        controller.pause().resume();
        // Main-thread tasks run one at a time until the new load has started, then it finishes.
        while (ReflectionHelpers.getField(a, "thread") == firstLoad) shadowOf(Looper.getMainLooper()).runOneTask();
        ((Thread) ReflectionHelpers.getField(a, "thread")).join();
        // After the new thread ends, the adapter still has one item, because the refill is posted
        // to the main thread and has not run yet.
        assertEquals(1, a.videoAdapter.getItemCount());
        // Idling the main looper lets the posted refill run, bringing the count to 2.
        Clips.await(() -> a.videoAdapter.getItemCount() == 2);
        assertEquals(2, a.videoAdapter.getItemCount());
    }

    @Test
    public void deniedStorageShowsTheErrorInsteadOfAskingAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        // The first start asks for the storage permissions with request code 1000.
        assertEquals(1000, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // On resume with the permissions still denied, the error text is shown instead of a second
        // request.
        assertEquals(View.VISIBLE, controller.get().textViewError.getVisibility());
    }

    @Test
    public void showsEmptyViewWhenNoClips() throws Exception {
        assertEquals(View.VISIBLE, open().layoutNoVideo.getVisibility());
    }

    @Test
    public void clipLargerThanFullHdIsScaledThenOpensReverse() throws Exception {
        // The name puts a space in the source path, and 2000x1200 exceeds 1920x1080 on both sides.
        clip("My Trip/big", 2000, 1200, 1, 1_000_000L);
        Intent i = tapFirst(open());
        assertEquals(ReversePreviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(AppUtils.MODE_REVERSE, i.getIntExtra("mode", -1));
        String path = i.getStringExtra("path");
        // The scaled copy is written under the public DCIM/ReverseVideo/Video folder with a VID_
        // name followed by digits.
        assertEquals(true, path.matches(".*/DCIM/ReverseVideo/Video/VID_\\d+\\.mp4"));
        // ffprobe reports the copy at 1920x1080; split keeps only the first stream's line.
        assertEquals("1920,1080", Clips.probe(path, "width,height").split("\n")[0]);
    }

    @Test
    public void failedScaleShowsToastAndStays() throws Exception {
        // A text file whose store row claims 2000x1200 makes the activity try to scale it, and the
        // scale fails.
        File bad = tmp.newFile("bad.mp4");
        Files.write(bad.toPath(), "not a video".getBytes());
        store.addVideo(bad, 2000, 1200, 1000);
        LibraryActivity a = open();
        // No activity is started; only the convert_falure toast shows.
        assertNull(tapFirst(a));
        assertEquals(a.getString(R.string.convert_falure), ShadowToast.getTextOfLatestToast());
    }
}
