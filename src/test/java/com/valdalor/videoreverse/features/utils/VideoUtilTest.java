/*
 * Checks that getScaleSize gives an empty string up to Full HD and a target size only above it.
 * For example, 1921x1080 gives 1920:1080, 1440x2560 gives 1080:1920 and 1440x1440 gives 1080:1080,
 * while 1080x1080 gives empty.
 */
package com.valdalor.videoreverse.features.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilTest {
    @Test
    public void scaleSizeOnlyAboveFullHd() {
        assertEquals("", VideoUtil.getScaleSize(1920, 1080, true));
        assertEquals("", VideoUtil.getScaleSize(1280, 720, true));
        assertEquals("1920:1080", VideoUtil.getScaleSize(1921, 1080, true));
        assertEquals("1080:1920", VideoUtil.getScaleSize(1440, 2560, false));
        assertEquals("1920:1080", VideoUtil.getScaleSize(3840, 2160, true));
        assertEquals("", VideoUtil.getScaleSize(1080, 1080, false));
        assertEquals("1080:1080", VideoUtil.getScaleSize(1440, 1440, false));
    }
}
