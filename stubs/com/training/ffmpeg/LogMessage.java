// Stand-in for the FFmpeg library's log message: one line written by the machine's ffmpeg program.
package com.training.ffmpeg;

public class LogMessage {
    private final String text;

    public LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
