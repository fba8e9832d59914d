/*
 * Runs the preview screen's reverse and loop jobs on real clip files and checks the written videos
 * by probing their streams and matching frames. Each job starts from one button and finishes in
 * the background, so run() polls until a result screen starts or a toast shows, then pops the
 * started intent, which is null on failure. Songs are served through a content provider registered
 * under the media authority, and ShadowMediaPlayer is told each song's duration so the player can
 * prepare it.
 */
package com.valdalor.videoreverse.features.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.Clips;
import com.valdalor.videoreverse.features.result.ResultActivity;
import com.valdalor.videoreverse.util.AppUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReversePreviewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Application context, used to build intents and data sources without an activity.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Like a phone's, a player started before it has a song fails with an error instead of throwing. */
    @Before
    public void setUp() {
        // Set before every test, so every player created during it gets this behaviour.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /**
     * The "path" and "mode" extras choose the input clip and the job; setup brings the screen to
     * resumed.
     */
    private ReversePreviewActivity open(File clip, int mode) {
        Intent i = new Intent(ctx, ReversePreviewActivity.class).putExtra("path", clip.getPath()).putExtra("mode", mode);
        return Robolectric.buildActivity(ReversePreviewActivity.class, i).setup().get();
    }

    /** Presses the reverse/loop button and waits for the result screen or a toast. */
    private Intent run(ReversePreviewActivity a) throws Exception {
        a.layoutReverse.performClick();
        // peek leaves the intent in place for the getNextStartedActivity that follows.
        Clips.await(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Checks the result intent targets ResultActivity with the expected mode and returns the
     * output path; the -1 default makes a missing MODE fail.
     */
    private String result(Intent r, int mode) {
        assertEquals(ResultActivity.class.getName(), r.getComponent().getClassName());
        assertEquals(mode, r.getIntExtra("MODE", -1));
        return r.getStringExtra("PATH_PRODUCT");
    }

    @Test
    public void reverseWritesReversedClipWithSoundOnOrOff() throws Exception {
        // Both sound settings run in one test, each on its own input file, intrue.mp4 and
        // infalse.mp4.
        for (boolean sound : new boolean[]{true, false}) {
            File src = Clips.make(tmp.newFile("in" + sound + ".mp4"), 160, 120, 1);
            ReversePreviewActivity a = open(src, AppUtils.MODE_REVERSE);
            // Clicking the volume checkbox turns sound off, so that output must hold only a video
            // stream.
            if (!sound) a.cbVolume.performClick();
            String out = result(run(a), AppUtils.MODE_REVERSE);
            assertTrue(out, out.matches(".*/DCIM/ReverseVideo/Video/VID_\\d+\\.mp4"));
            // probe gives one codec_type per stream, separated by newlines, so "video\naudio"
            // means one video and one audio stream.
            assertEquals(sound ? "video\naudio" : "video", Clips.probe(out, "codec_type"));
            List<byte[]> in = Clips.frames(src.getPath()), rev = Clips.frames(out);
            assertEquals(in.size(), rev.size());
            // Output frame k must be nearest to input frame n-1-k; e.g. with n = 30 input frames,
            // output frame 0 matches input frame 29 and frame 29 matches frame 0.
            for (int k = 0; k < rev.size(); k++) assertEquals(in.size() - 1 - k, Clips.nearest(rev.get(k), in));
        }
    }

    @Test
    public void pickedSongIsLaidUnderReversedClipInSecondPass() throws Exception {
        // Registers the test's media provider so MediaStore Uris resolve to files the test made.
        Clips.Store store = Robolectric.setupContentProvider(Clips.Store.class, "media");
        File src = Clips.make(tmp.newFile("in.mp4"), 160, 120, 1);
        // addAudio returns the row id, which is appended to the external audio Uri; Tune is the
        // title and Band the artist.
        Uri song = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                store.addAudio(Clips.song(tmp.newFile("song.m4a")), "Tune", "Band"));
        // The player is told this song lasts 2000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, song), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ReversePreviewActivity a = open(src, AppUtils.MODE_REVERSE);
        a.layoutAddMusic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's result is delivered by hand, with the song Uri as its data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(song));
        // The label joins title and artist with " - ".
        assertEquals("Tune - Band", a.cbTitleMusic.getText().toString());

        String out = result(run(a), AppUtils.MODE_REVERSE);
        assertTrue(out, out.matches(".*/DCIM/ReverseVideo/Video/VID_\\d+\\.mp4"));
        assertEquals("video\naudio", Clips.probe(out, "codec_type"));
        // The output's audio is checked by its sample rate of 22050.
        assertEquals("22050", Clips.probe(out, "sample_rate").trim());
        File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ReverseVideo/.VideoTemp");
        // After both passes the .VideoTemp folder is empty and the source clip is gone; list()
        // returns null if the folder does not exist, which would make this throw.
        assertEquals(0, temp.list().length);
        assertFalse(src.exists());
    }

    @Test
    public void retryAfterAFailedMusicPassRunsBothPassesAgain() throws Exception {
        Clips.Store store = Robolectric.setupContentProvider(Clips.Store.class, "media");
        File src = Clips.make(tmp.newFile("in.mp4"), 160, 120, 1);
        File songFile = tmp.newFile("song.m4a");
        // The song file first holds plain text, so the music pass fails and run returns null.
        Files.write(songFile.toPath(), "not a song".getBytes());
        Uri song = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, store.addAudio(songFile, "Tune", "Band"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, song), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ReversePreviewActivity a = open(src, AppUtils.MODE_REVERSE);
        a.layoutAddMusic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(song));

        assertNull(run(a));
        // Clears the failure toast, otherwise the next run would stop polling at once on the old
        // toast.
        ShadowToast.reset();
        // Rewrites the same file as a real song, so the retry uses the same picked Uri.
        Clips.song(songFile);
        // The retry must succeed and carry the song's audio, so both passes run again.
        String out = result(run(a), AppUtils.MODE_REVERSE);
        assertEquals("22050", Clips.probe(out, "sample_rate").trim());
    }

    @Test
    public void loopMakesSixSilentParts() throws Exception {
        File src = Clips.make(tmp.newFile("in.mp4"), 160, 120, 1);
        // Loop output has no audio stream.
        String out = result(run(open(src, AppUtils.MODE_LOOP)), AppUtils.MODE_LOOP);
        assertEquals("video", Clips.probe(out, "codec_type"));
        List<byte[]> in = Clips.frames(src.getPath()), loop = Clips.frames(out);
        int n = in.size();
        // The output holds six parts of n frames each.
        assertEquals(6 * n, loop.size());
        // Part p starts at frame p*n: even parts at input frame 0, odd parts at frame n-1, so
        // forward and backward copies alternate; e.g. with n = 30, frame 30 matches input frame
        // 29.
        for (int p = 0; p < 6; p++) assertEquals(p % 2 == 0 ? 0 : n - 1, Clips.nearest(loop.get(p * n), in));
    }

    @Test
    public void unreadableClipShowsFailToastAndNoResult() throws Exception {
        File bad = tmp.newFile("bad.mp4");
        // Text bytes rather than video, so the job cannot read the clip.
        Files.write(bad.toPath(), "not a video".getBytes());
        ReversePreviewActivity a = open(bad, AppUtils.MODE_REVERSE);
        assertNull(run(a));
        assertEquals(a.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
    }
}
