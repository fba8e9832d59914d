package com.obrinex.inappbilling.billing;

import android.app.Activity;

/**
 * Starts purchases for a screen through its BillingManager, whose listener hears how each one
 * ends.
 */
public class BillingPayment {
    private final Activity activity;
    private final BillingManager billingManager;

    public BillingPayment(Activity activity, BillingManager billingManager) {
        this.activity = activity;
        this.billingManager = billingManager;
    }

    /**
     * Opens the store's purchase flow for the product id of the given BillingClient.SkuType.
     */
    public void initiatePurchaseFlow(String sku, String skuType) {
        billingManager.launchBillingFlow(activity, sku, skuType);
    }
}
