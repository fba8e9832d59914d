package com.valdalor.videoreverse.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The FFmpeg commands are handed to FFCamera as one string; arguments holding a space are quoted.
 */
public class AppUtilsTest {

    @Test
    public void commandIsJoinedWithSingleSpacesAndQuotedPaths() {
        String[] command = {"-i", "/My Trip/in.mp4", "-filter:v", "scale=1920:1080", "-c:a", "copy", "/out.mp4"};

        String joined = AppUtils.convertArrayCommandToStringCommand(command);

        assertEquals("-i '/My Trip/in.mp4' -filter:v scale=1920:1080 -c:a copy /out.mp4", joined);
    }
}
