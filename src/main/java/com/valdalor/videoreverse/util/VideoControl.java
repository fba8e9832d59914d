/*
 * Video helpers. injectVideo makes a VideoView visible, attaches a MediaController and starts
 * playing a file path. getDuration(Context, Uri) reads a media file's length in milliseconds. The
 * remaining methods convert between milliseconds or seconds and colon-separated time strings. All
 * methods are static and share no state.
 */
package com.valdalor.videoreverse.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoControl {
    public static void injectVideo(Context context, VideoView videoView, String path) {
        videoView.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(context);
        videoView.setVideoPath(path);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
    }

    public static long getDuration(Context context, Uri uri) {
        // Stays 0 when the source can't be opened or has no duration metadata. parseLong on a null
        // string throws NumberFormatException, which is caught below.
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(durationStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs on both success and failure, and any exception it throws is
                // ignored.
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        return duration;
    }

    // Formats a time in milliseconds as hh:mm:ss.cc (cc = hundredths of a second).
    public static String getDuration(long millis) {
        long totalSeconds;
        long hours;
        long minutes;
        long hoursInSeconds;
        long seconds;
        long hundredths;
        String second;
        String minute;
        String centis;
        String hour;
        // Example: 3723456 ms gives 3723 s, which is 1 h, 2 min, 3 s and 456/10 = 45 hundredths,
        // formatted as "01:02:03.45".
        totalSeconds = millis / 1000;

        hours = totalSeconds / (60 * 60);
        hoursInSeconds = hours * (60 * 60);
        minutes = (totalSeconds - hoursInSeconds) / 60;
        seconds = totalSeconds - (hoursInSeconds + (minutes * 60));
        hundredths = (millis % 1000) / 10;
        // Padding adds a single zero only below 10, so 100 hours or more print with three or more
        // digits.
        if (hours < 10) {
            hour = "0" + Long.toString(hours);
        } else {
            hour = Long.toString(hours);
        }

        if ((minutes) < 10) {
            minute = "0" + Long.toString(minutes);
        } else {
            minute = Long.toString(minutes);
        }
        if ((seconds) < 10) {
            second = "0" + Long.toString(seconds);
        } else {
            second = Long.toString(seconds);
        }
        if ((hundredths) < 10) {
            centis = "0" + Long.toString(hundredths);
        } else {
            centis = Long.toString(hundredths);
        }
        return hour + ":" + minute + ":"
                + second + "." + centis;
    }

    // Formats a time in seconds as mm:ss; whole hours are dropped.
    public static String getDurationInSecond(long totalSeconds) {
        long minutes;
        long hoursInSeconds;
        long seconds;
        String second;
        String minute;
        // Integer division keeps only whole hours, which are subtracted and not printed. For
        // example, 3725 s minus 3600 leaves 2 min 5 s, formatted as "02:05".
        hoursInSeconds = (totalSeconds / (60 * 60)) * (60 * 60);
        minutes = (totalSeconds - hoursInSeconds) / 60;
        seconds = (totalSeconds - (hoursInSeconds + (minutes * 60)));
        if ((minutes) < 10) {
            minute = "0" + Long.toString(minutes);
        } else {
            minute = Long.toString(minutes);
        }
        if ((seconds) < 10) {
            second = "0" + Long.toString(seconds);
        } else {
            second = Long.toString(seconds);
        }
        return minute + ":" + second;
    }
    /**
     * Parses "h:m:s", where each part may have a fraction, so it accepts getDuration(long)'s
     * output. For example, "00:01:30" gives 60000 + 30000 = 90000 ms. An input with fewer than
     * three parts throws ArrayIndexOutOfBoundsException.
     */
    public static long progressDurationInMs(String duration) {
        String[] parts = duration.split(":");
        return (long) ((Double.parseDouble(parts[0].trim()) * 60 * 60 * 1000) + (Double.parseDouble(parts[1].trim()) * 60 * 1000) +
                (Double.parseDouble(parts[2].trim()) * 1000));
    }
}
