package com.valdalor.videoreverse.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The FFmpeg commands are handed to FFCamera as one string that it splits on single spaces.
 */
public class AppUtilsTest {

    @Test
    public void commandIsJoinedWithSingleSpaces() {
        String[] command = {"-i", "/in.mp4", "-filter:v", "scale=1920:1080", "-c:a", "copy", "/out.mp4"};

        String joined = AppUtils.convertArrayCommandToStringCommand(command);

        assertEquals("-i /in.mp4 -filter:v scale=1920:1080 -c:a copy /out.mp4", joined);
        assertEquals(command.length, joined.split(" ").length);
    }
}
