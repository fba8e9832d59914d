// Stand-in for the FFmpeg library's progress statistics, read from ffmpeg's progress lines.
package com.training.ffmpeg;

public class Statistics {
    /**
     * Position reached in the output, in milliseconds ("time=" of the progress line).
     */
    private final int time;
    /**
     * Encoding speed as a multiple of real time ("speed=" of the progress line), 0 when not known.
     */
    private final double speed;

    public Statistics(int time, double speed) {
        this.time = time;
        this.speed = speed;
    }

    public int getTime() {
        return time;
    }

    public double getSpeed() {
        return speed;
    }
}
