package com.valdalor.videoreverse.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Small clips made with the machine's ffmpeg, and what a phone's media framework would answer
 * about them (duration and first frame, media-store rows).
 */
public final class Clips {

    /** Makes a clip (testsrc at 10 fps, with a 440 Hz tone) and tells the metadata retriever about it. */
    public static File make(File f, int w, int h, int secs) throws Exception {
        f.getParentFile().mkdirs();
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=" + w + "x" + h + ":rate=10:duration=" + secs,
                "-f", "lavfi", "-i", "sine=duration=" + secs, "-shortest", "-c:v", "mpeg4", "-c:a", "aac", f.getPath());
        Context c = RuntimeEnvironment.getApplication();
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (Uri uri : new Uri[]{Uri.parse(f.getPath()), Uri.fromFile(f)}) {
            DataSource ds = DataSource.toDataSource(c, uri);
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(secs * 1000));
            ShadowMediaMetadataRetriever.addFrame(ds, 1, frame);
        }
        return f;
    }

    /** A 2 s song at 22050 Hz, so its audio can be told from a clip's. */
    public static File song(File f) throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=880:duration=2", "-ar", "22050", "-c:a", "aac", f.getPath());
        return f;
    }

    /** ffprobe's values for one stream entry, one stream a line, e.g. probe(p, "codec_type"). */
    public static String probe(String path, String entry) throws Exception {
        return new String(run("ffprobe", "-v", "error", "-show_entries", "stream=" + entry, "-of", "csv=p=0", path)).trim();
    }

    /** Decoded frames, shrunk to 40x30 grey. */
    public static List<byte[]> frames(String path) throws Exception {
        byte[] raw = run("ffmpeg", "-v", "error", "-i", path, "-vf", "scale=40:30,format=gray", "-f", "rawvideo", "-");
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i + 1200 <= raw.length; i += 1200) {
            byte[] f = new byte[1200];
            System.arraycopy(raw, i, f, 0, 1200);
            out.add(f);
        }
        return out;
    }

    /** Index of the frame in frames closest to f. */
    public static int nearest(byte[] f, List<byte[]> frames) {
        int best = -1;
        long bestD = Long.MAX_VALUE;
        for (int k = 0; k < frames.size(); k++) {
            long d = 0;
            for (int i = 0; i < f.length; i++) d += Math.abs((f[i] & 0xff) - (frames.get(k)[i] & 0xff));
            if (d < bestD) {
                bestD = d;
                best = k;
            }
        }
        return best;
    }

    /**
     * As on a phone, the public folders lie in the external storage directory. FileProvider keeps
     * the roots it read in a static map, while each test has folders of its own, so it reads anew.
     */
    public static void phoneStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Lets worker threads run and the main looper handle what they post, until done (60 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        assertEquals(0, p.waitFor());
        return out.toByteArray();
    }

    /** The media store as a phone's would answer: video and audio rows in SQLite, for authority "media". */
    public static class Store extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, width INTEGER, height INTEGER, duration INTEGER, date_added INTEGER)");
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT)");
            return true;
        }

        public long addVideo(File f, int w, int h, long ms) {
            ContentValues v = new ContentValues();
            v.put("_display_name", f.getName());
            v.put("_data", f.getPath());
            v.put("width", w);
            v.put("height", h);
            v.put("duration", ms);
            v.put("date_added", f.lastModified() / 1000);
            return db.insert("video", null, v);
        }

        public long addAudio(File f, String title, String artist) {
            ContentValues v = new ContentValues();
            v.put("_data", f.getPath());
            v.put("title", title);
            v.put("artist", artist);
            return db.insert("audio", null, v);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPathSegments().contains("audio")) {
                return db.query("audio", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
            }
            return db.query("video", projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
