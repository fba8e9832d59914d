/*
 * Callback pair for a purchase attempt: the purchase list on success, or a BillingError on
 * failure.
 */
package com.obrinex.inappbilling.listener;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingListener {
    void onBillingBuySuccess(List<Purchase> purchaseList);

    void onBillingBuyFailure(BillingError error);
}
