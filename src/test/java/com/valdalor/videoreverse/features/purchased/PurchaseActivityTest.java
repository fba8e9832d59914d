/*
 * Tests the remove-ads purchase screen and the purchase check the start screen runs, with the
 * bought flag kept in the AppPreference singleton. In the test environment a buy flow ends unpaid,
 * and the stored flag alone decides whether the screen opens as bought. A BillingClient shadow,
 * installed only for the last test, answers purchase queries from a static list the test fills, so
 * the start check can be run against chosen products. Private fields are reached with
 * ReflectionHelpers to watch the one-flow guard and to drive the billing manager.
 */
package com.valdalor.videoreverse.features.purchased;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obrinex.inappbilling.billing.BillingManager;
import com.obrinex.inappbilling.data.AppPreference;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.start.StartActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Test-only store that holds the purchases a test gives it; everything else is the stand-in's.
     */
    @Implements(BillingClient.class)
    public static class ShadowStoreHolding {
        /**
         * Static so a test can fill it before the store is queried; stateAfterStart clears it
         * first, so products from an earlier case don't carry over.
         */
        static final List<Purchase> held = new ArrayList<>();

        @Implementation
        protected Purchase.PurchasesResult queryPurchases(String skuType) {
            // Hands out a copy with an OK response, so later changes to held don't alter a result
            // already returned.
            return new Purchase.PurchasesResult(ok(), new ArrayList<>(held));
        }
    }

    @Before
    public void enableClicks() {
        // A click in an earlier test leaves ButterKnife's debouncer off until a main-looper task
        // runs, and Robolectric drops pending tasks between tests.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    /**
     * Builds a purchase from JSON holding only a product id and a token made from the sku, e.g.
     * remove_ads gives token_remove_ads, with an empty signature; org.json accepts the unquoted
     * names and values.
     */
    private static Purchase purchase(String sku) throws JSONException {
        return new Purchase("{productId:" + sku + ",purchaseToken:token_" + sku + "}", "");
    }

    /**
     * The singleton for the application context, so a flag set here is seen by every activity
     * opened in the same test.
     */
    private static AppPreference pref() {
        return AppPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Idles after setup so work posted during start-up has run before the test looks at the
     * screen.
     */
    private static PurchaseActivity open() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void buyEndsUnpaidThenAStoredStateOpensBought() {
        PurchaseActivity activity = open();
        activity.btnBuy.performClick();
        shadowOf(getMainLooper()).idle();

        // After the failed flow the button is enabled again, keeps its unpaid label and nothing is
        // stored.
        assertTrue(activity.btnBuy.isEnabled());
        assertEquals("Remove ads", activity.btnBuy.getText().toString());
        assertFalse(pref().getStateBilling());

        // Setting the flag directly and opening a fresh screen shows the screen reads the stored
        // state when it starts: label Bought and button disabled.
        pref().pushStateBilling(true);
        PurchaseActivity bought = open();
        assertEquals("Bought", bought.btnBuy.getText().toString());
        assertFalse(bought.btnBuy.isEnabled());
        // Close finishes the screen in the bought state too.
        bought.findViewById(R.id.imgClose).performClick();
        assertTrue(bought.isFinishing());
    }

    @Test
    public void aFailedFlowResetsTheOneFlowGuard() {
        PurchaseActivity activity = open();
        activity.btnBuy.performClick();
        // Right after the click, before the looper runs, checkBuy is true so a second flow can't
        // start; the failure callback runs on the looper and clears it.
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "checkBuy"));

        shadowOf(getMainLooper()).idle();
        assertFalse(ReflectionHelpers.<Boolean>getField(activity, "checkBuy"));
    }

    @Test
    public void onlyAnOkAcknowledgementStoresTheBoughtState() throws JSONException {
        PurchaseActivity activity = open();
        List<Purchase> purchases = Collections.singletonList(purchase("remove_ads"));
        // The activity's billing manager is fetched so a purchase update can be fed to it
        // directly.
        BillingManager manager = ReflectionHelpers.getField(activity, "mBillingManager");

        // The stand-in store holds no such purchase, so it refuses the acknowledgement.
        manager.onPurchasesUpdated(ok(), purchases);
        shadowOf(getMainLooper()).idle();
        assertFalse(pref().getStateBilling());
        assertTrue(activity.btnBuy.isEnabled());

        // Calling the acknowledgement callback directly with OK stores the bought state, which the
        // refused path above did not.
        activity.onAcknowledgePurchaseResponse(ok(), purchases);
        assertTrue(pref().getStateBilling());
    }

    /**
     * Sets the stored flag, fills the store with one purchase per sku, runs the start screen and
     * returns the flag it leaves; e.g. stored false with remove_ads held returns true.
     */
    private static boolean stateAfterStart(boolean stored, String... skus) throws JSONException {
        pref().pushStateBilling(stored);
        ShadowStoreHolding.held.clear();
        for (String sku : skus) {
            ShadowStoreHolding.held.add(purchase(sku));
        }
        // setup() runs the start screen's start-up, and idling lets its posted work finish before
        // the flag is read.
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return pref().getStateBilling();
    }

    @Test
    @Config(shadows = ShadowStoreHolding.class)
    public void startCheckStoresTrueOnlyForTheStoredProductAndFalseForNone() throws JSONException {
        // Three cases in order: another product alone leaves false, adding remove_ads stores true,
        // and a stored true with nothing held is overwritten with false.
        assertFalse(stateAfterStart(false, "other_product"));
        assertTrue(stateAfterStart(false, "other_product", "remove_ads"));
        assertFalse(stateAfterStart(true));
    }
}
