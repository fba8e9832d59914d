package com.valdalor.videoreverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrinex.inappbilling.data.AppPreference;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The Application's onCreate builds Hawk and stores the product list the billing screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoReverseApplicationTest {

    @Test
    public void onCreateStoresProductListAndBuildsGraph() {
        VideoReverseApplication app = (VideoReverseApplication) RuntimeEnvironment.getApplication();

        assertTrue(Hawk.isBuilt());
        AppPreference preference = AppPreference.getInstance(app);
        assertEquals(Collections.singletonList("remove_ads"), preference.getListProductId());
        assertEquals("remove_ads", preference.getProductId());
        assertTrue(preference.getListProductSubs().isEmpty());
        // The Dagger graph BaseActivity builds on hands back this application.
        assertSame(app, app.getComponent().application());
        assertSame(app, app.getComponent().context());
    }
}
