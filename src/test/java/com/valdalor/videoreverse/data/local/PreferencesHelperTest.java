/*
 * Checks that PreferencesHelper stores ints in the SharedPreferences it is given. A missing key
 * reads as -1, and after putInt the same key reads back the stored value.
 */
package com.valdalor.videoreverse.data.local;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {
    @Test
    public void anIntPutIsReadBackAsThatInt() {
        PreferencesHelper helper = new PreferencesHelper(
                RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        assertEquals(-1, helper.getInt("count"));
        helper.putInt("count", 3);
        assertEquals(3, helper.getInt("count"));
    }
}
