// Stand-in for the FFmpeg library's Config: holds the log and statistics callbacks FFmpeg reports to.
package com.training.ffmpeg;

/**
 * The callbacks are global: the last one enabled receives the output of every later run.
 */
public class Config {
    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static LogCallback getLogCallback() {
        return logCallback;
    }

    static StatisticsCallback getStatisticsCallback() {
        return statisticsCallback;
    }
}
