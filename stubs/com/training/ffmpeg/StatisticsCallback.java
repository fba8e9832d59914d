// Stand-in for the FFmpeg library's statistics callback: receives each progress line of ffmpeg.
package com.training.ffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
