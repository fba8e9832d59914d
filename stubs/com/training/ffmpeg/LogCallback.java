// Stand-in for the FFmpeg library's log callback: receives each line ffmpeg writes to stderr.
package com.training.ffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
